/*
 * Covers the location picker opened from the main screen's "Where to?" field. Typed queries go to
 * the suggestions endpoint, and a picked suggestion or "Search nearby" starts a search that the
 * main screen then shows. A failed suggestions call shows a message that depends on how it failed.
 * Each test launches MainActivity, reads the picker's intent from the application shadow and
 * launches it as a FragmentHolderActivity, because Robolectric records started activities instead
 * of running them. The SettingsServer rule wraps the empty compose rule, so answers set before
 * launch are served from the first request.
 */
package com.teldevo.ui.screens.locations

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.ui.screens.main.MainActivity
import fragmentholder.FragmentHolderActivity
import android.location.Location
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationsPickerTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun theTypedQueryIsSuggestedOnceAndThePickedLocationIsSearched() {
        // The suggestion's id b1 is what the search later sends as location=b1.
        server.answers["/api/v2/suggestions"] =
            """{"suggestions":[{"id":"b1","title":"Berlin, Germany","shortTitle":"Berlin","searchParams":{"adults":"2"}}]}"""
        server.answers["/api/v2/search"] = """{"summary":{"title":"Homes in Berlin","offerCount":0},"filters":{},"offers":[]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Where to?")
            compose.onNodeWithText("Where to?").performClick()
            val picker: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ActivityScenario.launch<FragmentHolderActivity>(picker).use {
                // onNode needs exactly one match, so this types into the one node with a set-text
                // action, the query field.
                compose.onNode(hasSetTextAction()).performTextInput("Ber")
                // The query=Ber& prefix shows that all three letters arrived in one request,
                // followed by more parameters.
                compose.waitUntil(30_000) { server.otherRequests.any { r -> r.startsWith("/api/v2/suggestions?query=Ber&") } }
                compose.waitForText("Berlin, Germany")
                compose.onNodeWithText("Berlin, Germany").performClick()
                // Picking the suggestion sends its id as the location parameter.
                compose.waitUntil(30_000) { server.otherRequests.any { r -> r.startsWith("/api/v2/search?") && "location=b1" in r } }
            }
            // The query=B prefix below also matches requests for "B" and "Be", so a count of one
            // shows that neither was sent.
            compose.waitForText("Homes in Berlin")
            // The debounce sends the typed query once, not once a letter.
            assertEquals(1, server.otherRequests.count { it.startsWith("/api/v2/suggestions?query=B") })
        }
    }

    @Test
    fun failedSuggestionsSayTheGeneralErrorOnAnErrorAnswerAndTheConnectionOneWithoutTheBackend() {
        // Both failure kinds are checked within one launch of the main screen.
        ActivityScenario.launch(MainActivity::class.java).use {
            // Each call opens a newly launched picker from the main screen and closes it at the
            // end of use.
            fun typeIntoThePickerAndWaitFor(message: String) {
                compose.waitForText("Where to?")
                compose.onNodeWithText("Where to?").performClick()
                ActivityScenario.launch<FragmentHolderActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).use {
                    compose.onNode(hasSetTextAction()).performTextInput("Ber")
                    compose.waitForText(message)
                }
            }
            // No answer for /api/v2/suggestions: the backend answers 404.
            typeIntoThePickerAndWaitFor("Something went wrong. Please try again.")
            // From here the backend cannot be reached at all, which the picker reports with the
            // connection message, not the general one.
            server.unreachable()
            typeIntoThePickerAndWaitFor("No connection. Check your internet connection and try again.")
        }
    }

    @Test
    fun aFailedQuerysErrorGoesOnceALaterQueryIsSuggested() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Where to?")
            compose.onNodeWithText("Where to?").performClick()
            ActivityScenario.launch<FragmentHolderActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).use {
                // No answer for /api/v2/suggestions yet: the backend answers 404.
                compose.onNode(hasSetTextAction()).performTextInput("Ber")
                // With no suggestions answer, the 404 gives the general message first.
                compose.waitForText("Something went wrong. Please try again.")
                // A suggestions answer exists only from here on, with empty searchParams.
                server.answers["/api/v2/suggestions"] =
                    """{"suggestions":[{"id":"b1","title":"Berlin, Germany","shortTitle":"Berlin","searchParams":{}}]}"""
                // Typed after "Ber", so the next query succeeds against the answer set above.
                compose.onNode(hasSetTextAction()).performTextInput("lin")
                compose.waitForText("Berlin, Germany")
                // The earlier failure's message is gone once the later query's suggestion is
                // shown.
                compose.onNodeWithText("Something went wrong. Please try again.").assertDoesNotExist()
            }
        }
    }

    @Test
    fun searchNearbyAsksForThePermissionThenSearchesAroundTheLastKnownPosition() {
        // An empty suggestions list, so any suggestions request the picker makes succeeds.
        server.answers["/api/v2/suggestions"] = """{"suggestions":[]}"""
        server.answers["/api/v2/search"] = """{"summary":{"title":"Homes nearby","offerCount":0},"filters":{},"offers":[]}"""
        val app = RuntimeEnvironment.getApplication()
        // GPS is enabled with a last known fix at 52.5, 13.4 before the app starts.
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.4 })
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Where to?")
            compose.onNodeWithText("Where to?").performClick()
            ActivityScenario.launch<FragmentHolderActivity>(shadowOf(app).nextStartedActivity).use { picker ->
                compose.waitForText("Search nearby")
                compose.onNodeWithText("Search nearby").performClick()
                // Robolectric shows no permission dialog, so the latest request is answered by
                // hand: the permissions are granted on both shadows, then the result is delivered
                // with 0, PackageManager.PERMISSION_GRANTED.
                picker.onActivity { activity ->
                    val request = shadowOf(activity).lastRequestedPermission
                    shadowOf(app).grantPermissions(*request.requestedPermissions)
                    shadowOf(activity).grantPermissions(*request.requestedPermissions)
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
                }
                // 52.5%2C13.4 is "52.5,13.4" encoded: the search carries the last known position
                // as one comma-joined pair.
                compose.waitUntil(30_000) { server.otherRequests.any { r -> r.startsWith("/api/v2/search?") && "52.5%2C13.4" in r } }
            }
            compose.waitForText("Homes nearby")
        }
    }
}
