/*
 * Checks the story that opens from a story element in the search results. openTheSearchsStory
 * serves a top location and a search whose only content is a story intro, taps through to the
 * story, launches the started intent and runs the given block on that activity while both
 * scenarios are still open. Each test sets, or leaves unset, the answer for the story path before
 * calling it.
 */
package com.teldevo.feature.story

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.ui.screens.main.MainActivity
import fragmentholder.FragmentHolderActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StoryContentTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * JSON for one intro story element with a fixed tracking id.
     */
    private fun intro(title: String, description: String) =
        """{"storyElementType":"story-element-intro","version":"v1","trackingId":"t1","title":"$title","description":"$description"}"""

    /** Runs a search of the top location whose result holds a story element, and opens that story. */
    private fun openTheSearchsStory(then: (FragmentHolderActivity) -> Unit) {
        val image = """{"url":"https://img.example/baltic.jpg"}"""
        server.answers["/evnetia"] = """{"locations":[{"id":"l42","label":"Baltic Sea","images":{"small":$image,"medium":$image,"large":$image}}]}"""
        // The search has no offers, only the story, so the intro title is the element the test
        // taps.
        server.answers["/api/v2/search"] =
            """{"summary":{"title":"Homes","offerCount":0},"filters":{},"offers":[],"story":{"storyId":"s1","content":[${intro("Summer at the Baltic", "short")}]}}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Baltic Sea")
            compose.onNodeWithText("Baltic Sea").performClick()
            compose.waitForText("Summer at the Baltic")
            compose.onNodeWithText("Summer at the Baltic").performClick()
            val app = RuntimeEnvironment.getApplication()
            // The block runs on the story activity inside the nested use, before either scenario
            // closes.
            ActivityScenario.launch<FragmentHolderActivity>(shadowOf(app).nextStartedActivity).use { it.onActivity(then) }
        }
    }

    @Test
    fun aStoryElementOfTheSearchOpensTheStoryContent() {
        server.answers["/api/v2/stories/s1"] =
            """{"storyId":"s1","content":[${intro("Summer at the Baltic", "Dunes, piers and long beaches")},
               {"storyElementType":"story-element-related-stories","version":"v1","trackingId":"t2","title":"More stories",
                "relatedStories":[{"storyId":"s2","trackingId":"t3","title":"Autumn on Rügen"}]}]}"""
        openTheSearchsStory {
            compose.waitForText("Dunes, piers and long beaches")
            compose.onNodeWithText("Autumn on Rügen").assertExists()
            // The story request carries the id of the tapped location as its location parameter.
            assertTrue(server.otherRequests.any { it.startsWith("/api/v2/stories/s1?location=l42") })
        }
    }

    @Test
    fun aStoryThatFailsToLoadLeavesTheScreenRunning() {
        // The story path has no answer here, so its load fails.
        openTheSearchsStory { story ->
            // Reported, as the view model's scope reports a failed launch, instead of thrown on the main thread.
            compose.waitUntil(30_000) { ShadowLog.getLogsForTag("ErrorReport").any { "/api/v2/stories/s1" in it.msg } }
            // The activity keeps running after the failure.
            assertFalse(story.isFinishing)
        }
    }
}
