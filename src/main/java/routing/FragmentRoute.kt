package routing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KClass

/** A route that opens its screen from the activity the user is on. */
abstract class FragmentRoute : Route

/** The extra (and fragment argument) a route hands its screen's arguments in. */
const val ROUTE_ARGS = "route_args"

/** Starts [activityClass] with [args] as its route arguments. */
fun launchActivity(activity: FragmentActivity, activityClass: KClass<out Activity>, args: Parcelable) {
    activity.startActivity(Intent(activity, activityClass.java).putExtra(ROUTE_ARGS, args))
}

/** The route arguments in [bundle] (a started activity's extras or a fragment's arguments). */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> readArgs(bundle: Bundle): T {
    bundle.classLoader = T::class.java.classLoader
    return checkNotNull(bundle.getParcelable(ROUTE_ARGS)) { "No route arguments in $bundle" }
}

/** The route arguments of the screen whose state [savedStateHandle] is. */
fun <T : Parcelable> readArgs(savedStateHandle: SavedStateHandle): T =
    checkNotNull(savedStateHandle[ROUTE_ARGS]) { "No route arguments in the saved state" }

/** Hands route arguments to a screen and reads them back there; the route is named for the caller's sake. */
object RouteArgumentsResolver {
    fun start(route: Any, activity: FragmentActivity, activityClass: KClass<out Activity>, args: Parcelable) =
        launchActivity(activity, activityClass, args)

    fun <T : Parcelable> resolve(route: Any, savedStateHandle: SavedStateHandle): T = readArgs(savedStateHandle)
}
