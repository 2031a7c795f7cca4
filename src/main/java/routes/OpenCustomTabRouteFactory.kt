package routes

import android.net.Uri
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.ui.screens.browser.basic.BasicBrowserActivity
import route.Route
import tracking.Tracker
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory as CustomTabRouteFactory

/** Opens a web page in the app's browser, which sends the view of the page's tracking screen. */
open class OpenCustomTabRouteFactory(@Suppress("UNUSED_PARAMETER") tracker: Tracker) : CustomTabRouteFactory {

    data class CustomTabArgs(val url: String, val screen: TrackingScreen? = null)

    fun create(args: CustomTabArgs): Route = create(CustomTabRouteFactory.Args(Uri.parse(args.url), args.screen))

    override fun create(args: CustomTabRouteFactory.Args): Route = Route { activity ->
        activity.startActivity(BasicBrowserActivity.newIntent(activity, args))
    }
}
