package route

import android.os.Bundle
import android.os.Parcelable
import fragmentholder.FragmentHolderActivityIntentFactory
import fragmentholder.FragmentHolderRoute
import routing.ROUTE_ARGS
import kotlin.reflect.KClass

/**
 * A route to the fragment [routeClass], shown with [arguments] in the fragment holder; the screen
 * tracks its views itself.
 */
abstract class NoAutoTrackedRoute<A : Parcelable> : FragmentHolderRoute() {
    abstract val routeClass: KClass<*>
    abstract val arguments: A

    override fun holder() = FragmentHolderActivityIntentFactory()

    override fun fragment() = routeClass

    override fun routeArgs(): Parcelable = arguments
}

/** The arguments a route handed its screen, from the screen's arguments [bundle]. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <A : Parcelable> routeArguments(bundle: Bundle): A {
    bundle.classLoader = NoAutoTrackedRoute::class.java.classLoader
    return checkNotNull(bundle.getParcelable<Parcelable>(ROUTE_ARGS)) { "No route arguments in $bundle" } as A
}
