/*
 * Describes navigation to ComparisonFragment. The caller builds the route with Arguments, and the
 * route returns that fragment class and those Arguments. On the destination side, fromSavedState
 * reads the same Arguments type back from a SavedStateHandle.
 */
package com.teldevo.ui.screens.comparison.routes

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.ui.screens.comparison.ComparisonFragment
import kotlinx.parcelize.Parcelize
import routing.RouteArgumentsResolver
import routing.RouteImpl
import kotlin.reflect.KClass

class OpenComparisonRoute(private val args: Arguments) : RouteImpl() {

    private val destinationClass: KClass<*> = ComparisonFragment::class

    /**
     * sharedDataId and note default to null, so callers only need the result key and the item
     * list.
     */
    @Parcelize
    class Arguments(
        val comparisonResultKey: ComparisonResultRoute.ComparisonResultKey,
        val comparisonItemList: List<Parcelable>,
        val sharedDataId: SharedDataId? = null,
        val note: String? = null
    ) : Parcelable

    override fun getDestination(): KClass<*> = destinationClass

    override fun getArguments(): Arguments = args

    companion object {
        /**
         * The value from RouteArgumentsResolver.resolve is cast with as. A stored value of any
         * other type throws ClassCastException instead of giving null.
         */
        fun fromSavedState(savedStateHandle: SavedStateHandle): Arguments =
            RouteArgumentsResolver.resolve(this, savedStateHandle) as Arguments
    }
}
