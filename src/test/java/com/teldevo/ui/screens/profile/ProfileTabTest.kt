package com.teldevo.ui.screens.profile

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.fragment.app.FragmentActivity
import com.teldevo.ui.screens.help.HelpActivity
import android.webkit.WebView
import com.teldevo.ui.screens.browser.basic.BasicBrowserActivity
import org.junit.Assert.assertTrue
import perfsdk.PerformanceSdk
import tracking.Attribute
import tracking.EventName
import trackingparams.TrackingParam
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.common.tracking.attribute.AttributeValue

@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SettingsServer()).around(compose)

    @Test
    fun theProfileFollowsTheSignInAndItsSettingsPickACurrency() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Sign up or log in")

        compose.runOnUiThread { MainApplication.instance.userSession.signIn("ada@example.com", "Ada") }
        compose.waitForText("Log out")
        compose.runOnUiThread { MainApplication.instance.userSession.changeEmail("ada@example.org") }
        compose.waitForText("ada@example.org")
        compose.onNodeWithText("Ada").assertExists()

        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Currency")
        compose.onNodeWithText("Currency").performClick()
        compose.waitForText("US Dollar")
        compose.onNodeWithText("US Dollar").performClick()
        compose.waitUntil(30_000) { MainApplication.instance.environmentSettings.currency == "USD" }
        ShadowLooper.idleMainLooper()
        assertEquals("US Dollar", MainApplication.instance.environmentSettings.currencyLabel)
        compose.waitForText("Delete account")
    }

    @Test
    fun theAppsAttributesAndTheProfilesScreenViewReachTheRegisteredTrackingProvider() {
        val sdk = PerformanceSdk.getInstance()
        compose.waitForText("Profile")
        compose.waitUntil(30_000) { sdk.attributes.any { Attribute(TrackingParam.NUMBER_VERSION_CODE, AttributeValue(1)) in it } }
        sdk.events.clear()
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Settings")
        assertTrue(sdk.events.any { it.first == EventName.SCREEN_VIEW && it.second == TrackingScreen.PROFILE })
    }

    @Test
    fun helpFromTheProfileWritesToTheTeam() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Help")
        compose.onNodeWithText("Help").performClick()
        val help = Shadows.shadowOf(compose.activity).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, help.component!!.className)

        ActivityScenario.launch<HelpActivity>(help).onActivity { activity ->
            compose.onNodeWithText("Contact us").performClick()
            val mail = Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("mailto:", mail.dataString)
            assertEquals(listOf("feedback@teldevo.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        }
    }

    @Test
    fun accountDeletionRunsFromTheSettingsThroughTheSurveyToItsResult() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.runOnUiThread { MainApplication.instance.userSession.signIn("ada@example.com", "Ada") }
        compose.waitForText("Settings")
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Delete account")
        compose.onNodeWithText("Delete account").performClick()

        val survey = Shadows.shadowOf(compose.activity).nextStartedActivity
        ActivityScenario.launch<FragmentActivity>(survey).onActivity { activity ->
            compose.waitForText("Other")
            compose.onNodeWithText("Other").performClick()
            compose.onNodeWithText("Next").assertIsNotEnabled()
            compose.onNodeWithText("I found a better app").performClick()
            compose.onNodeWithText("Next").performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.isFinishing)
            val result = Shadows.shadowOf(activity).nextStartedActivity
            ActivityScenario.launch<FragmentActivity>(result).onActivity { resultActivity ->
                compose.waitForText("Your account could not be deleted.")
                compose.onNodeWithText("Close").performClick()
                ShadowLooper.idleMainLooper()
                assertTrue(resultActivity.isFinishing)
            }
        }
    }

    @Test
    fun legalFromTheProfileOpensTheSitesPageInTheAppsBrowser() {
        compose.waitForText("Profile")
        compose.runOnUiThread { MainApplication.instance.environmentSettings.run { setLanguage("fr", "Français"); setMarket("BE") } }
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Legal")
        compose.onNodeWithText("Legal").performClick()
        val page = Shadows.shadowOf(compose.activity).nextStartedActivity
        assertEquals(BasicBrowserActivity::class.java.name, page.component!!.className)

        ActivityScenario.launch<BasicBrowserActivity>(page).onActivity { activity ->
            val web = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as WebView
            assertEquals(MainApplication.instance.environmentSettings.legalUrl, Shadows.shadowOf(web).lastLoadedUrl)
            assertEquals("fr-BE", Shadows.shadowOf(web).lastAdditionalHttpHeaders["Accept-Language"])
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }
}
