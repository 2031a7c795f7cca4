/*
 * Holds the gallery overview state, which is the nice id and the current position. The state is
 * seeded from GalleryArgs and registered with persistState under GALLERY_STATE_NAME. The offer's
 * videos and images are exposed as one list, setGalleryPosition records the position, and
 * openGallery sends a navigation event carrying the chosen position.
 */
package com.teldevo.ui.screens.gallery.overview

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.tracking.TrackingScreen
import jj.GalleryArgs
import jj.OpenGalleryOverviewEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.Parcelize
import nb.BaseViewModel2
import nb.NavigationEvent
import kotlinx.coroutines.flow.asStateFlow

private const val GALLERY_STATE_NAME = "gallery_overview_vm_state"

class GalleryOverviewViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle) {

    private val arguments = GalleryArgs.resolver.resolve(savedStateHandle)

    private val stateFlow = MutableStateFlow(
        State(
            niceId = arguments.niceId,
            currentGalleryPosition = arguments.galleryPosition
        )
    ).persistState(GALLERY_STATE_NAME)

    val state: StateFlow<State>
        get() = stateFlow.asStateFlow()

    // Videos first, then images
    val media: Collection<Any?>
        get() = with(arguments.offer) {
            // Capacity is the sum of both list sizes, with a null list counted as 0. For example,
            // 2 videos and 5 images give 7 entries: videos at 0..1 and images at 2..6.
            ArrayList<Any?>(
                (videos?.size ?: 0) + (images?.size ?: 0)
            ).apply {
                videos?.let { addAll(it) }
                images?.let { addAll(it) }
            }
        }

    fun openGallery(position: Int) {
        navigate(OpenGalleryOverviewEvent(arguments.offer, arguments.niceId, position))
    }

    fun setGalleryPosition(position: Int) {
        // A new State copy is needed for StateFlow to emit. Setting the same position again emits
        // nothing, since StateFlow skips equal values. The position is stored without a range
        // check.
        stateFlow.value = stateFlow.value.copy(currentGalleryPosition = position)
    }

    public override val trackingScreen: NavigationEvent
        get() = trackingScreen(TrackingScreen.GALLERY_OVERVIEW)

    @Parcelize
    data class State(val niceId: String?, val currentGalleryPosition: Int) : Parcelable

    companion object Creator
}
