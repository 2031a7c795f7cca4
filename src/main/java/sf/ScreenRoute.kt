/*
 * Another abstract fragment-holder route base, built on ye's holder factory, whose arguments may
 * be null.
 */
package sf

import android.os.Parcelable
import fragmentholder.FragmentHolderRoute
import ye.DialogHolderClassProvider
import ye.FragmentHolderActivityIntentFactory
import kotlin.reflect.KClass

/** A route to [fragmentClass], shown with [arguments] in the fragment holder. */
abstract class ScreenRoute : FragmentHolderRoute() {
    abstract val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory
    abstract val dialogHolderFragmentClassProvider: DialogHolderClassProvider
    abstract val fragmentClass: KClass<*>
    abstract val arguments: Parcelable?

    override fun holder() = fragmentHolderActivityIntentFactory

    override fun fragment() = fragmentClass

    /**
     * Null arguments pass through unchanged as the route's arguments.
     */
    override fun routeArgs(): Parcelable? = arguments
}
