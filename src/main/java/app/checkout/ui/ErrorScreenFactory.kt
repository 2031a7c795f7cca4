/*
 * Turns error arguments into a navigation destination; create delegates to createErrorScreen,
 * which wraps the arguments in an ErrorScreenDestination.
 */
package app.checkout.ui

import com.teldevo.feature.checkout.error.ErrorScreenDestination
import navigation.Destination
import screens.ScreenFactory

internal class ErrorScreenFactory : ScreenFactory<ScreenFactory.ErrorArgs> {
    override fun create(args: ScreenFactory.ErrorArgs): Destination = createErrorScreen(args)
    fun createErrorScreen(args: ScreenFactory.ErrorArgs): Destination = ErrorScreenDestination(args)
}
