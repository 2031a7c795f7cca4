/*
 * Saves and restores search parameters in a SavedStateHandle under caller-chosen ids, so they
 * survive process recreation.
 */
package com.teldevo.search.provider

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.search.SearchParams
import kotlinx.parcelize.Parcelize

class SearchStateManager(private val savedStateHandle: SavedStateHandle) {
    /**
     * Returns null when nothing was saved under stateId.
     */
    fun getSearchState(stateId: String): SearchState? {
        return savedStateHandle[stateId]
    }

    fun setSearchState(stateId: String, searchState: SearchState) {
        savedStateHandle[stateId] = searchState
    }

    /**
     * Parcelable so that SavedStateHandle can persist it.
     */
    @Parcelize
    data class SearchState(val searchParams: SearchParams) : Parcelable
}
