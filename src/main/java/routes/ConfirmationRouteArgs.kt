package routes

import android.os.Bundle
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import routing.ROUTE_ARGS

/** The order confirmation's arguments in its start intent's extras; null without them. */
object ConfirmationRouteArgs {
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): OpenConfirmationRouteFactory.Arguments? {
        bundle.classLoader = OpenConfirmationRouteFactory.Arguments::class.java.classLoader
        return bundle.getParcelable(ROUTE_ARGS)
    }
}
