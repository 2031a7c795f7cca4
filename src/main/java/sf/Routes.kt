/*
 * Gives fragment-holder routes two abstract bases, Route and BaseRoute, which hand their holder
 * factory, screen class and arguments to FragmentHolderRoute. Package-level functions forward to
 * routing's activity launcher and argument readers, and the aliases re-export routing's route and
 * resolver types.
 */
package sf

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KClass

/** A route to the screen [activityClass], shown with [args] in the fragment holder. */
abstract class Route : fragmentholder.FragmentHolderRoute() {
    abstract val args: Parcelable
    abstract val fragmentHolderActivityIntentFactory: fragmentholder.FragmentHolderActivityIntentFactory
    abstract val activityClass: KClass<*>

    override fun holder() = fragmentHolderActivityIntentFactory

    override fun fragment() = activityClass

    /**
     * The return type allows null, but this always returns args, which is declared non-null.
     */
    override fun routeArgs(): Parcelable? = args
}
typealias FragmentRoute = routing.FragmentRoute
typealias RouteArgumentsResolver = routing.RouteArgumentsResolver

fun launchActivity(activity: FragmentActivity, activityClass: KClass<out Activity>, args: Parcelable) =
    routing.launchActivity(activity, activityClass, args)

/**
 * Inline and reified, so the caller's T reaches routing.readArgs at the call site.
 */
inline fun <reified T : Parcelable> readArgs(bundle: Bundle): T = routing.readArgs(bundle)

/**
 * This reader and the two below all call routing.readArgs on the saved state; they differ only in
 * their declared result type.
 */
fun readArgs(savedStateHandle: SavedStateHandle): Parcelable = routing.readArgs(savedStateHandle)

fun <T : Parcelable> readArguments(savedStateHandle: SavedStateHandle): T = routing.readArgs(savedStateHandle)

fun resolveArgs(savedStateHandle: SavedStateHandle): Parcelable = routing.readArgs(savedStateHandle)

/** A route to the fragment [fragmentClass], shown with [args] in the fragment holder. */
abstract class BaseRoute<A : Parcelable> : fragmentholder.FragmentHolderRoute() {
    abstract val args: A
    abstract val fragmentHolderActivityIntentFactory: fragmentholder.FragmentHolderActivityIntentFactory
    // Unlike Route's screen class, this one must be a Fragment subclass.
    abstract val fragmentClass: KClass<out androidx.fragment.app.Fragment>

    override fun holder() = fragmentHolderActivityIntentFactory

    override fun fragment() = fragmentClass

    override fun routeArgs(): Parcelable? = args
}
