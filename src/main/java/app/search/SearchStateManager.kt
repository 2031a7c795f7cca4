package app.search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.teldevo.search.provider.SearchStateManager as SearchStates

/**
 * The app's search states (each under its state id), kept in every activity's saved state, so
 * that a process the system ended gets them back when its first activity is restored.
 */
class SearchStateManager(private val handle: SavedStateHandle = SavedStateHandle()) {
    val states = SearchStates(handle)

    fun save(outState: Bundle) {
        outState.putBundle(KEY, bundleOf(*handle.keys().map { it to handle.get<Any>(it) }.toTypedArray()))
    }

    /** Puts back what save() kept; a state without any leaves the current states as they are. */
    fun restore(savedState: Bundle?) {
        val saved = savedState?.getBundle(KEY) ?: return
        saved.keySet().forEach { handle[it] = @Suppress("DEPRECATION") saved.get(it) }
    }

    private companion object {
        const val KEY = "app_search_states"
    }
}
