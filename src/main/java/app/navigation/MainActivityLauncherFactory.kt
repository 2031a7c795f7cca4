/*
 * Ignores its Unit argument and returns a new MainActivityLauncher on every call.
 */
package app.navigation

import destination.Destination
import routing.DestinationFactory

class MainActivityLauncherFactory : DestinationFactory<Unit> {
    override fun createDestination(args: Unit): Destination {
        return MainActivityLauncher()
    }
}
