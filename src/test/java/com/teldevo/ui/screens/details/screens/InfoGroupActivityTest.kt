/*
 * Checks that the info group screen, opened through its own createIntent, shows the group's title
 * in the toolbar, its text, and one row per item in order.
 */
package com.teldevo.ui.screens.details.screens

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.teldevo.R
import com.teldevo.data.models.details.InfoGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InfoGroupActivityTest {

    @Test
    fun theGroupShowsItsTextAndRowsUnderItsTitle() {
        // The InfoGroup arguments are the title, the body text and the row texts, matching the
        // assertions below in that order.
        val group = InfoGroup("Amenities", "Everything the house offers.", listOf("Sauna", "Wi-Fi"))
        ActivityScenario.launch<InfoGroupActivity>(InfoGroupActivity.createIntent(RuntimeEnvironment.getApplication(), group)).onActivity { activity ->
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            assertEquals("Amenities", activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
            assertEquals("Everything the house offers.", activity.findViewById<TextView>(R.id.text)!!.text.toString())
            val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
            // Rows are read from the RecyclerView's laid-out children, in adapter order.
            assertEquals(listOf("Sauna", "Wi-Fi"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        }
    }
}
