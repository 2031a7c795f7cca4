package com.teldevo.feature.contactform

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.search.SearchParams
import kotlinx.parcelize.Parcelize
import sf.Route
import sf.resolve
import ye.FragmentHolderActivityIntentFactory

class OpenContactFormRoute(
    override val args: Args,
    fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
) : Route() {

    override val viewModelClass = MainViewModel::class
    override val intentFactory = fragmentHolderActivityIntentFactory

    /**
     * All three values are nullable, so any of them may be absent when the route is opened.
     */
    @StabilityInferred(parameters = 0)
    @Parcelize
    data class Args(
        val niceId: String?,
        val offerIdForDetails: String?,
        val searchParams: SearchParams?,
    ) : Parcelable

    companion object {
        fun createArgs(savedStateHandle: SavedStateHandle): Args {
            // The cast throws ClassCastException if resolve returns anything other than Args.
            return resolve(this, savedStateHandle) as Args
        }
    }
}
