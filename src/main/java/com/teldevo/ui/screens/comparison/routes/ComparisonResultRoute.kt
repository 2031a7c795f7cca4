/*
 * Describes a route that returns a result from the comparison screen: the key enum selects the
 * result channel, and Arguments carries a list of parcelable items.
 */
package com.teldevo.ui.screens.comparison.routes

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.teldevo.shared.navigation.route.result.CalendarResultLauncher
import com.teldevo.shared.navigation.route.result.ResultKeyContract
import kotlinx.parcelize.Parcelize

class ComparisonResultRoute(
    override val resultKey: ComparisonResultKey,
    override val args: Arguments
) : ResultKeyContract() {

    enum class ComparisonResultKey(override val value: String) : ResultKeyContract.ResultKey {
        SERP("comparison_to_serp_result_key"),
        WISHLIST("comparison_to_wishlist_result_key")
    }

    @Parcelize
    data class Arguments(
        val list: List<Parcelable>
    ) : Parcelable


    companion object {
        fun show(fragment: Fragment, resultKey: ComparisonResultKey, callback: (Any) -> Unit) {
            // Inside the companion object, this refers to the companion itself, not a route
            // instance. So CalendarResultLauncher.listen receives the companion, the fragment, the
            // chosen key and the callback.
            CalendarResultLauncher.listen(this, fragment, resultKey, callback)
        }
    }
}
