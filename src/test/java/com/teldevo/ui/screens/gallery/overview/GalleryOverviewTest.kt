/*
 * Checks that the gallery overview, opened by its route factory in a fragment holder, numbers the
 * offer's videos before its images in its content descriptions. Tapping an image must start an
 * ACTION_VIEW intent for that image.
 */
package com.teldevo.ui.screens.gallery.overview

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.teldevo.shared.common.model.Image
import com.teldevo.shared.common.model.Video
import com.teldevo.shared.common.model.offers.OfferBuilder
import com.teldevo.shared.navigation.factory.OpenGalleryOverviewFactory
import fragmentholder.FragmentHolderActivity
import fragmentholder.FragmentHolderActivityIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryOverviewTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun overviewShowsVideosThenImagesAndOpensTheTappedOne() {
        // Two images and one video make three items; the video comes first, so the images are
        // items 2 and 3.
        val offer = OfferBuilder().id("o1")
            .images(listOf(Image("s1", "m1", "https://img.example/1.jpg"), Image("s2", "m2", "https://img.example/2.jpg")))
            .videos(listOf(Video("https://video.example/tour.mp4", null)))
            .create()
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OpenGalleryOverviewRouteFactory(FragmentHolderActivityIntentFactory())
            .create(OpenGalleryOverviewFactory.Arguments(offer, "N1")).open(opener)
        val scenario = ActivityScenario.launch<FragmentHolderActivity>(shadowOf(opener).nextStartedActivity)

        compose.onNodeWithContentDescription("Video 1 of 3").assertExists()
        // Photo 3 of 3 is the second image, so the opened intent's data must be the third
        // constructor argument of that Image.
        compose.onNodeWithContentDescription("Photo 3 of 3").performClick()
        // waitForIdle lets the click's work finish before the started intent is read.
        compose.waitForIdle()

        scenario.onActivity { activity ->
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://img.example/2.jpg", opened.dataString)
        }
    }
}
