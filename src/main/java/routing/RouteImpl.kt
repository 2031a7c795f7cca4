package routing

import android.os.Parcelable
import fragmentholder.FragmentHolderActivityIntentFactory
import fragmentholder.FragmentHolderRoute
import kotlin.reflect.KClass

/** A route to the fragment [getDestination], shown with [getArguments] in the fragment holder. */
abstract class RouteImpl : FragmentHolderRoute() {
    abstract fun getDestination(): KClass<*>

    abstract fun getArguments(): Parcelable

    override fun holder() = FragmentHolderActivityIntentFactory()

    override fun fragment() = getDestination()

    override fun routeArgs(): Parcelable = getArguments()
}
