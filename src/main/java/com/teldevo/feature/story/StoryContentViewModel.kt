/*
 * Backs the story content screen: it reads the route's Args from the SavedStateHandle and builds
 * an interactor for the story data type. Whenever the network-state listener calls back, it loads
 * items for the route's search params into a saved-state flow. Clicks and views go only to the
 * tracker.
 */
package com.teldevo.feature.story

import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import af.FlexibleDatesInput

import bc.StoryElementsInteractorFactory

import com.teldevo.feature.story.feeds.StoryElementItem
import com.teldevo.shared.common.tracking.TrackingScreen

import dc.StoryElementsTracker

import ib.NetworkStateListener

import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

import nb.BaseViewModel2
import nb.NavigationEvent

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class StoryContentViewModel(
    networkStateListener: NetworkStateListener,
    storyElementsInteractorFactory: StoryElementsInteractorFactory,
    private val storyElementsTracker: StoryElementsTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel2(savedStateHandle) {

    @Parcelize
    data class State(
        val items: List<StoryElementItem> = mutableListOf(),
    ) : Parcelable

    override val navigationEvent: NavigationEvent = TrackingScreen.STORY.createNavigation()
    /**
     * Properties initialize in declaration order, so this must stay above interactor, which reads
     * it.
     */
    private val args = OpenStoryContentRoute.argsFrom(savedStateHandle)
    private val interactor = storyElementsInteractorFactory.create(args.storyDataType)

    private val state = withSavedState(FlexibleDatesInput(State()), "story_view_model_state")
    val stateFlow = state.asStateFlow()

    val screen: TrackingScreen = navigationEvent.screen()

    init {
        // Registered so the listener is closed along with the view model.
        addCloseable(networkStateListener)
        networkStateListener.observeNetworkState {
            launch {
                // Each callback starts its own load, and each update replaces the whole list, so
                // the load that finishes last decides what is shown.
                val updatedItems = interactor.load(args.params)
                state.update { it.copy(items = updatedItems) }
            }
        }
    }

    fun onElementClick(item: StoryElementItem, url: String) {
        storyElementsTracker.trackElementClick(
            screen = navigationEvent.screen(),
            element = item,
            url = url,
        )
    }

    fun onElementView(item: StoryElementItem, url: String) {
        storyElementsTracker.trackElementView(
            screen = navigationEvent.screen(),
            element = item,
            url = url,
        )
    }

    companion object
}
