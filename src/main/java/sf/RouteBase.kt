package sf

import android.os.Parcelable
import fragmentholder.FragmentHolderActivityIntentFactory
import fragmentholder.FragmentHolderRoute
import kotlin.reflect.KClass

/**
 * A route to the screen [destination], shown with [args] through [intentFactory]'s holder;
 * [viewModelClass] names the view model of the host that hands the route on.
 */
abstract class RouteBase : FragmentHolderRoute() {
    abstract val args: Parcelable
    abstract val viewModelClass: KClass<*>
    abstract val intentFactory: FragmentHolderActivityIntentFactory
    abstract val destination: KClass<*>

    override fun holder() = intentFactory

    override fun fragment() = destination

    override fun routeArgs(): Parcelable = args
}
