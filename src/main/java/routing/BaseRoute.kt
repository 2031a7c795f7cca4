package routing

import android.os.Parcelable
import fragmentholder.FragmentHolderActivityIntentFactory
import fragmentholder.FragmentHolderRoute
import kotlin.reflect.KClass

/** A route to the fragment [targetClass], shown with [args] in the fragment holder. */
abstract class BaseRoute : FragmentHolderRoute() {
    abstract val args: Parcelable
    abstract val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory
    abstract val targetClass: KClass<*>

    override fun holder() = fragmentHolderActivityIntentFactory

    override fun fragment() = targetClass

    override fun routeArgs(): Parcelable? = args
}
