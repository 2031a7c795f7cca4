/*
 * Checks that opening the description route shows the given text in the description view, with the
 * given title in the toolbar.
 */
package com.teldevo.ui.screens.details.screens

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.teldevo.R
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.ui.screens.details.routes.OpenDescriptionRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DescriptionActivityTest {

    @Test
    fun routeShowsTheTextUnderItsTitle() {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Opening the route from a plain FragmentActivity only records the started intent, which
        // the scenario then launches as the real screen.
        OpenDescriptionRoute(OpenDescriptionRoute.Args("Cancellation", "Free until 3 days before arrival.", TrackingScreen.OFFER_DESCRIPTION))
            .open(opener)

        ActivityScenario.launch<DescriptionActivity>(shadowOf(opener).nextStartedActivity).onActivity { activity ->
            // The bindings run on the next frame.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            assertEquals("Free until 3 days before arrival.", activity.findViewById<TextView>(R.id.description)!!.text.toString())
            // The first route argument goes to the toolbar title and the second to the description
            // view.
            assertEquals("Cancellation", activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
        }
    }
}
