package com.teldevo.ui.screens.guests

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.ui.screens.main.MainActivity
import fragmentholder.FragmentHolderActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuestsPickerTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun theGuestsPickedForTheSearchRunANewSearchWithThem() {
        val options = (0..3).joinToString(",") { """{"value":"$it","title":"$it adults"}""" }
        server.answers["/api/v2/search/filters"] =
            """{"filters":{"adults":{"name":"Adults","key":"adults","selectedCount":2,"options":[$options]}}}"""
        server.answers["/api/v2/search"] = """{"summary":{"title":"No homes","offerCount":0},"filters":{},"offers":[]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Guests")
            compose.onNodeWithText("Guests").performClick()
            val picker: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ActivityScenario.launch<FragmentHolderActivity>(picker).use {
                compose.waitForText("Adults: 2 adults")
                compose.onNodeWithText("+").performClick()
                compose.waitForText("Adults: 3 adults")
                compose.onNodeWithText("Apply").performClick()
                compose.waitUntil(30_000) { server.otherRequests.any { r -> r.startsWith("/api/v2/search?adults=3") } }
            }
            compose.waitForText("No homes")
            assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search/filters?") })
        }
    }
}
