/*
 * Checks SearchSessionFilterStore on real shared preferences under a plain Application. Free-text
 * input and selections saved for one SharedDataId read back for that id. Asking with a different
 * id returns empty input and also drops the first id's selections.
 */
package app.filter

import W9.PreferenceStorage
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.teldevo.shared.common.model.SharedDataId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSessionFilterStoreTest {
    @Test
    fun freeTextIsKeptForOneSearchSessionOnly() {
        val preferences = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("store", Context.MODE_PRIVATE)
        val store = SearchSessionFilterStore(PreferenceStorage(preferences))
        store.setFreeTextFilterInput(SharedDataId("first"), "sea view")
        store.setFreeTextSelections(SharedDataId("first"), setOf("pool"))
        assertEquals("sea view", store.getFreeTextFilterInput(SharedDataId("first")))
        assertEquals(setOf("pool"), store.getFreeTextSelections(SharedDataId("first")))

        // A new session starts empty and drops the earlier one's input and selections.
        assertEquals("", store.getFreeTextFilterInput(SharedDataId("second")))
        // This read comes after the second id was asked for, so the first id's selections are
        // already gone; swapping the order of these reads changes the result.
        assertEquals(emptySet<String>(), store.getFreeTextSelections(SharedDataId("first")))
    }
}
