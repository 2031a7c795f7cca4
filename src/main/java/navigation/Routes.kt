package navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

typealias FragmentRoute = routing.FragmentRoute
typealias Destination = route.Route

fun start(activity: FragmentActivity, activityClass: KClass<out Activity>, args: Parcelable) =
    routing.launchActivity(activity, activityClass, args)

inline fun <reified T : Parcelable> resolve(bundle: Bundle): T = routing.readArgs(bundle)

/** A destination outside the app's screens (a system page), opened from a fragment, an activity or a context. */
abstract class ActivityDestination : Destination {
    abstract fun openFromFragment(fragment: Fragment)

    abstract fun openFromActivity(activity: FragmentActivity)

    abstract fun openFromContext(context: Context, launcher: ActivityResultLauncher<*>)

    override fun open(activity: FragmentActivity) = openFromActivity(activity)
}

typealias CloseEffect = sb.CloseEffect
typealias NavigateBack = sb.CloseEffect

/** A destination that is a fragment without arguments, shown in the fragment holder. */
abstract class BaseDestination : fragmentholder.FragmentHolderRoute() {
    abstract val intentFactory: fragmentholder.FragmentHolderActivityIntentFactory
    abstract val fragmentClass: KClass<*>

    override fun holder() = intentFactory

    override fun fragment() = fragmentClass

    override fun routeArgs(): Parcelable? = null
}

/** The same, for the screens that name the factory fragmentHolderActivityIntentFactory. */
abstract class FragmentDestination : fragmentholder.FragmentHolderRoute() {
    abstract val fragmentHolderActivityIntentFactory: fragmentholder.FragmentHolderActivityIntentFactory
    abstract val fragmentClass: KClass<*>

    override fun holder() = fragmentHolderActivityIntentFactory

    override fun fragment() = fragmentClass

    override fun routeArgs(): Parcelable? = null
}
