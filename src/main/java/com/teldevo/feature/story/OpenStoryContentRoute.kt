/*
 * Defines the route that opens StoryContentFragment under MainViewModel, carrying a story data
 * type and search params as parcelable Args, with the launch intent built by the injected factory;
 * the destination reads the same Args back through argsFrom.
 */
package com.teldevo.feature.story

import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.teldevo.feature.shared.base.main.MainViewModel
import com.teldevo.feature.story.api.StoryDataType
import com.teldevo.shared.common.search.SearchParams

import kotlinx.parcelize.Parcelize

import sf.RouteBase
import sf.resolveArgs

import ye.FragmentHolderActivityIntentFactory

internal class OpenStoryContentRoute(
    override val args: Args,
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
) : RouteBase() {

    override val viewModelClass = MainViewModel::class

    override val destination = StoryContentFragment::class

    override val intentFactory: FragmentHolderActivityIntentFactory
        get() = fragmentHolderActivityIntentFactory

    @Parcelize
    data class Args(
        val storyDataType: StoryDataType,
        val params: SearchParams,
    ) : Parcelable

    companion object {
        /**
         * The cast throws ClassCastException if the resolved arguments are not this route's Args.
         */
        fun argsFrom(savedStateHandle: SavedStateHandle): Args = resolveArgs(savedStateHandle) as Args
    }
}
