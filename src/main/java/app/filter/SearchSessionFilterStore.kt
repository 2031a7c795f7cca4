/*
 * Keeps the free-text filter input and selected values in preference storage, scoped to one search
 * session. Every public getter and setter first calls resetIfSessionChanged. It clears both values
 * and records the new id whenever the passed SharedDataId differs from the stored one, so callers
 * do not read values left from an earlier session. Private read and write helpers wrap the
 * delegated properties.
 */
package app.filter

import W9.PreferenceDelegate
import W9.PreferenceStorage
import W9.PreferenceStore
import com.teldevo.shared.common.model.SharedDataId

class SearchSessionFilterStore(storage: PreferenceStorage) : PreferenceStore(storage) {

    /**
     * Both values start empty and are set back to empty on a session change.
     */
    private var freeTextFilterInput: String by PreferenceDelegate(String::class.java, storage, "sss_free_text_filter_input", "")
    private var freeTextSelections: Set<String>? by PreferenceDelegate(Set::class.java, storage, "sss_free_text_selections", emptySet<String>())

    // Keep this to check if we are in a new search session when you get the freeTextFilterInput
    private var searchSessionId: String? by PreferenceDelegate(String::class.java, storage, "sss_search_session_id", null)


    private fun writeFreeTextFilterInput(filterInput: String) {
        this.freeTextFilterInput = filterInput
    }

    private fun writeFreeTextSelections(selections: Set<String>) {
        this.freeTextSelections = selections
    }

    private fun readFreeTextFilterInput(): String {
        return freeTextFilterInput
    }

    private fun readFreeTextSelections(): Set<String>? {
        return freeTextSelections
    }

    fun getFreeTextFilterInput(id: SharedDataId): String {
        resetIfSessionChanged(id)
        return readFreeTextFilterInput()
    }

    fun getFreeTextSelections(id: SharedDataId): Set<String>? {
        resetIfSessionChanged(id)
        return readFreeTextSelections()
    }

    fun setFreeTextFilterInput(id: SharedDataId, input: String) {
        // Reset runs before the write, so the new value is stored for the new session instead of
        // being wiped by it.
        resetIfSessionChanged(id)
        writeFreeTextFilterInput(input)
    }

    fun setFreeTextSelections(id: SharedDataId, selections: Set<String>) {
        resetIfSessionChanged(id)
        writeFreeTextSelections(selections)
    }


    private fun resetIfSessionChanged(searchSessionId: SharedDataId) {
        val currentSessionId = readSearchSessionId()
        // A missing stored id counts as a change. For example, with "a" stored, a call with "b"
        // sets input to "" and selections to empty, then stores "b"; a second call with "b"
        // changes nothing.
        if (currentSessionId == null || searchSessionId != SharedDataId(currentSessionId)) {
            writeFreeTextFilterInput("")
            writeFreeTextSelections(emptySet())
            writeSearchSessionId(searchSessionId.id)
        }
    }

    private fun writeSearchSessionId(searchSessionId: String) {
        this.searchSessionId = searchSessionId
    }

    private fun readSearchSessionId(): String? {
        return searchSessionId
    }

    companion object
}
