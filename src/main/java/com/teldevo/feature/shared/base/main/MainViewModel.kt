package com.teldevo.feature.shared.base.main

import androidx.lifecycle.ViewModel
import com.teldevo.shared.common.model.SharedDataId
import ie.SearchSharedData

/** What the app's screens share beyond one screen: the data of their search sessions, by id. */
class MainViewModel : ViewModel() {
    val sharedDataStore = SharedDataStore()
}

/** Shared data by SharedDataId; a session that puts its data again replaces the older entry. */
class SharedDataStore {
    private val entries = mutableMapOf<SharedDataId, Any>()

    fun get(id: SharedDataId): Any? = entries[id]

    fun values(): List<Any> = entries.values.toList()

    fun put(id: SharedDataId, data: Any) {
        entries[id] = data
    }
}

/** The shared data of the search session [id]; it must have been put by that session's search screen. */
fun MainViewModel.searchSharedData(id: SharedDataId): SearchSharedData =
    checkNotNull(sharedDataStore.get(id) as? SearchSharedData) { "No search session under $id" }
