/*
 * Exercises the profile tab and the screens it opens. It covers sign-in and log-out, currency and
 * language settings carried into later requests, tracking attributes and screen views, help, and
 * account deletion through its survey. It also covers notification settings, legal pages in the
 * app's browser, and the dark theme's text colours on screens that set their own content. Screens
 * the app starts are read from Robolectric's recorded intents and launched by hand. Helpers sign
 * in through the dialog, find the browser's web view and read the colour a text is drawn in.
 */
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
import org.junit.Assert.assertFalse
import java.util.Locale
import android.app.NotificationManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.performScrollTo
import app.browser.BrowserViewModel
import perfsdk.PerformanceSdk
import tracking.Attribute
import tracking.EventName
import trackingparams.TrackingParam
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.common.tracking.attribute.AttributeValue
import org.robolectric.RuntimeEnvironment
import fragmentholder.FragmentHolderActivityIntentFactory
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.model.offers.OfferBuilder
import com.teldevo.ui.screens.wishlist.routes.OpenWishListEditRoute
import com.teldevo.ui.screens.detailshelp.OpenDetailsHelpRoute
import com.teldevo.feature.conversation.feedback.OpenConversationFeedbackRoute
import com.teldevo.feature.contactform.OpenContactFormRoute
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.graphics.Color

@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    /**
     * compose.activity returns the current instance, which changes when picking Dark recreates the
     * activity.
     */
    val compose = createAndroidComposeRule<MainActivity>()
    /** The backend, with the top location that the Search tab loads as the app starts. */
    private val server = SettingsServer().apply {
        val image = """{"url":"https://img.example/baltic.jpg"}"""
        answers["/evnetia"] = """{"locations":[{"id":"l42","label":"Baltic Sea","images":{"small":$image,"medium":$image,"large":$image}}]}"""
    }

    /** The colour [text] is drawn in, on the screen opened last. */
    private fun textColor(text: String): Color {
        compose.waitForText(text)
        val layout = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult semantics action fills the list; the last match is used because
        // a screen opened over another can show the same text.
        compose.onAllNodesWithText(text).fetchSemanticsNodes().last().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        // single() fails unless exactly one layout came back; the colour is taken from the
        // laid-out text style.
        return layout.single().layoutInput.style.color
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /** Starts the browser that [intent] opens and hands it, with its web view, to [then]. */
    private fun inTheBrowser(intent: Intent, then: (BasicBrowserActivity, WebView) -> Unit) {
        // Fails early when the intent targets anything other than the basic browser.
        assertEquals(BasicBrowserActivity::class.java.name, intent.component!!.className)
        // The web view sits as the first child of the first child of the content root.
        ActivityScenario.launch<BasicBrowserActivity>(intent).onActivity { activity ->
            then(activity, (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView)
        }
    }

    /** Opens the sign-in form from the profile, fills in [name] and [email] and sends it. */
    private fun signIn(name: String, email: String) {
        compose.onNodeWithText("Sign up or log in").performClick()
        compose.waitForIdle()
        // The sign-in form is an AlertDialog, not compose, so it is taken from ShadowDialog as the
        // latest dialog shown.
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        // Collects every EditText under the dialog depth-first in child order, so the zip gives
        // the first field the name and the second the e-mail.
        fun fields(view: View): List<EditText> = if (view is EditText) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { fields(group.getChildAt(it)) } }.orEmpty()
        fields(form.window!!.decorView).zip(listOf(name, email)).forEach { (field, value) -> field.setText(value) }
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs posted main-thread work so the sign-in outcome is applied before the caller checks
        // it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aSignInFromTheProfileShowsTheNameAndEmailUntilLogOutAndItsSettingsPickACurrencyForTheNextSearch() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Sign up or log in")

        // An empty e-mail signs nobody in; a name and an e-mail show on the profile until Log out.
        signIn("Ada", "")
        // The empty e-mail left the session signed out.
        assertFalse(MainApplication.instance.userSession.isLoggedIn)
        signIn("Ada", "ada@example.com")
        compose.waitForText("ada@example.com")
        compose.onNodeWithText("Ada").assertExists()
        // Log out may sit below the visible part of the profile, so it is scrolled to first.
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        compose.waitForText("Sign up or log in")
        assertFalse(MainApplication.instance.userSession.isLoggedIn)

        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Currency")
        compose.onNodeWithText("Currency").performClick()
        compose.waitForText("US Dollar")
        compose.onNodeWithText("US Dollar").performClick()
        // Waits until the setting holds USD, then idles the main looper before reading the label.
        compose.waitUntil(30_000) { MainApplication.instance.environmentSettings.currency == "USD" }
        ShadowLooper.idleMainLooper()
        assertEquals("US Dollar", MainApplication.instance.environmentSettings.currencyLabel)

        // The settings load again with the picked currency (the backend's default language stands), and so does the next search.
        compose.waitUntil(30_000) { MainApplication.instance.environment!!.state.settings.currency.code == "USD" }
        // The last request is the settings load carrying only c=USD.
        assertEquals("/api/v2/settings?c=USD", server.requests.last())
        compose.onNodeWithText("Search").performClick()
        compose.waitForText("Baltic Sea")
        compose.onNodeWithText("Baltic Sea").performClick()
        // The search for location l42 ends with the picked currency.
        compose.waitUntil(30_000) { server.otherRequests.any { it.startsWith("/api/v2/search?location=l42") && it.endsWith("c=USD") } }
    }

    @Test
    fun theAppsAttributesAndTheProfilesScreenViewReachTheRegisteredTrackingProvider() {
        val sdk = PerformanceSdk.getInstance()
        compose.waitForText("Profile")
        // Waits until some recorded attribute set holds version code 1.
        compose.waitUntil(30_000) { sdk.attributes.any { Attribute(TrackingParam.NUMBER_VERSION_CODE, AttributeValue(1)) in it } }
        // With no market picked, the market is the loaded settings' (de_de), not the device's country, tracked and in the app's locale.
        assertTrue(sdk.attributes.last().contains(Attribute(TrackingParam.TEXT_MARKET, AttributeValue("de_de"))))
        // The app's locale follows the same de_de market, as de-DE.
        assertEquals(Locale("de", "DE"), MainApplication.instance.environmentSettings.locale())
        // Clears events so that only views from the tap below count.
        sdk.events.clear()
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Settings")
        assertTrue(sdk.events.any { it.first == EventName.SCREEN_VIEW && it.second == TrackingScreen.PROFILE })
    }

    @Test
    fun helpFromTheProfileWritesToTheTeamAndOpensTheSettingsFaq() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Help")
        compose.onNodeWithText("Help").performClick()
        // Help starts HelpActivity, whose intent is read from the main activity's shadow.
        val help = Shadows.shadowOf(compose.activity).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, help.component!!.className)

        ActivityScenario.launch<HelpActivity>(help).onActivity { activity ->
            compose.onNodeWithText("Contact us").performClick()
            // Contact us wraps the mail intent in EXTRA_INTENT, as a chooser does; the inner
            // intent is a bare mailto: with a single recipient.
            val mail = Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("mailto:", mail.dataString)
            assertEquals(listOf("feedback@teldevo.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            compose.onNodeWithText("Frequently asked questions").performClick()
            // The FAQ opens the basic browser at the base URL plus help-center.
            inTheBrowser(Shadows.shadowOf(activity).nextStartedActivity) { _, web ->
                assertEquals(MainApplication.instance.environmentSettings.baseUrl + "help-center", Shadows.shadowOf(web).lastLoadedUrl)
            }
        }
    }

    @Test
    fun helpOpenedFreshSavesItsStateWhenRecreated() {
        // Recreating right after launch must still leave Contact us on screen.
        ActivityScenario.launch<HelpActivity>(HelpActivity.newIntent(compose.activity)).recreate().onActivity {
            compose.onNodeWithText("Contact us").assertExists()
        }
    }

    @Test
    fun accountDeletionRunsFromTheSettingsThroughTheSurveyToItsResultAndSignsOut() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        // Signs in directly on the UI thread, so a deletion has an account to remove.
        compose.runOnUiThread { MainApplication.instance.userSession.signIn("ada@example.com", "Ada") }
        compose.waitForText("Settings")
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Delete account")
        compose.onNodeWithText("Delete account").performClick()

        // Delete account only records the survey's intent, which is launched twice below.
        val survey = Shadows.shadowOf(compose.activity).nextStartedActivity
        ActivityScenario.launch<FragmentActivity>(survey).onActivity { activity ->
            compose.waitForText("Other")
            compose.onNodeWithText("Other").performClick()
            // With only Other picked, Next stays disabled.
            compose.onNodeWithText("Next").assertIsNotEnabled()
            compose.onNodeWithText("I found a better app").performClick()
            compose.onNodeWithText("Next").performClick()
            ShadowLooper.idleMainLooper()
            // Next finishes the survey and starts the result screen read below.
            assertTrue(activity.isFinishing)
            val result = Shadows.shadowOf(activity).nextStartedActivity
            ActivityScenario.launch<FragmentActivity>(result).onActivity { resultActivity ->
                compose.waitForText("Your account has been deleted.")
                // A successful deletion leaves the session signed out.
                assertFalse(MainApplication.instance.userSession.isLoggedIn)
                compose.onNodeWithText("Close").performClick()
                ShadowLooper.idleMainLooper()
                assertTrue(resultActivity.isFinishing)
            }.close()
        }.close()
        // Without a signed-in account there is nothing to delete.
        ActivityScenario.launch<FragmentActivity>(survey).onActivity { activity ->
            compose.waitForText("I found a better app")
            compose.onNodeWithText("I found a better app").performClick()
            compose.onNodeWithText("Next").performClick()
            ShadowLooper.idleMainLooper()
            ActivityScenario.launch<FragmentActivity>(Shadows.shadowOf(activity).nextStartedActivity).onActivity {
                compose.waitForText("Your account could not be deleted.")
            }
        }
    }

    @Test
    fun afterDarkIsPickedTheScreensThatSetTheirOwnContentDrawTheDarkThemesText() {
        // The exact colour the dark theme's text is expected to have on these screens.
        val night = Color(0xFFEEEEEE)
        // Waits for each text in turn and clicks its last match, which is the one on the screen
        // opened most recently.
        fun tap(vararg texts: String) = texts.forEach { compose.waitForText(it); compose.onAllNodesWithText(it).onLast().performClick() }
        // The intent most recently started anywhere in the app, read from the application shadow.
        fun next() = Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val light = compose.activity
        tap("Profile", "Settings", "Appearance", "Dark")
        // Picking Dark recreates the activity.
        compose.waitUntil(30_000) { compose.activity !== light }
        compose.waitForText("✓ Dark")
        // Back leaves the appearance choices for the settings list.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        tap("Notifications")
        // Each nested block launches the screen that the previous tap started and checks its text
        // colour, ending at the failed deletion, since nobody is signed in.
        ActivityScenario.launch<FragmentActivity>(next()).use {
            assertEquals(night, textColor("Delete account"))
            tap("Delete account")
            ActivityScenario.launch<FragmentActivity>(next()).use {
                assertEquals(night, textColor("I found a better app"))
                tap("I found a better app", "Next")
                ShadowLooper.idleMainLooper()
                ActivityScenario.launch<FragmentActivity>(next()).use { assertEquals(night, textColor("Your account could not be deleted.")) }
            }
        }
        // Back once more, so Help can be reached from the profile.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        tap("Help")
        ActivityScenario.launch<FragmentActivity>(next()).use { assertEquals(night, textColor("Contact us")) }

        // The other screens with their own content draw light text on their dark pages: an offer's help and contact form, an
        // answer's feedback, the wish-list picker and the comparison's prices (in the theme's palette for Dark).
        fun light(text: String) = assertTrue(text, textColor(text).luminance() > 0.5f)
        // Each route here is opened straight from the activity with minimal arguments, and its
        // screen is launched from the recorded intent.
        OpenDetailsHelpRoute(OpenDetailsHelpRoute.Args("o1", "N1", "o1", SearchFiltersParams(emptyMap()), null)).open(compose.activity)
        ActivityScenario.launch<FragmentActivity>(next()).use { light("Help center") }
        // One required radio field with a single subject, Payment, whose label colour is checked.
        server.answers["/api/v2/contact-form"] = """{"fields":[{"name":"subject","type":"radio","label":"Subject","required":true}],"subjects":[{"id":3,"label":"Payment"}]}"""
        OpenContactFormRoute(OpenContactFormRoute.Args("N1", null, null), FragmentHolderActivityIntentFactory()).open(compose.activity)
        ActivityScenario.launch<FragmentActivity>(next()).use { light("Payment") }
        OpenConversationFeedbackRoute(OpenConversationFeedbackRoute.Args("msg-1"), FragmentHolderActivityIntentFactory()).open(compose.activity)
        ActivityScenario.launch<FragmentActivity>(next()).use {
            compose.waitForText("Send")
            // Feedback text goes in before Send, and the thank-you text is then checked.
            compose.onNodeWithText("What could the answer do better?").performTextInput("Too short")
            tap("Send")
            light("Thank you for your feedback.")
        }
        OpenWishListEditRoute(OpenWishListEditRoute.Args(OfferBuilder().id("a").create(), null, null)).open(compose.activity)
        ActivityScenario.launch<FragmentActivity>(next()).use { light("Save to a wish list") }
        // Two offers at € 80 and € 95 per night; the comparison's second price is checked.
        val offers = listOf("a" to "€ 80", "b" to "€ 95").joinToString(",") { (id, price) -> """{"id":"$id","title":"Home $id","price":{"price":"$price","label":"per night"}}""" }
        server.answers["/api/v2/search"] = """{"summary":{"title":"2 homes","offerCount":2},"filters":{},"offers":[$offers]}"""
        // The comparison intent is recorded here but launched only after the tab moves to Profile.
        tap("Search", "Baltic Sea", "Compare offers")
        val comparison = next()
        tap("Profile")
        ActivityScenario.launch<FragmentActivity>(comparison).use { light("€ 95 per night") }
    }

    @Test
    fun theNotificationSettingsFollowTheSystemsSettingOnReturn() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Settings")
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Notifications")
        compose.onNodeWithText("Notifications").performClick()
        ActivityScenario.launch<FragmentActivity>(Shadows.shadowOf(compose.activity).nextStartedActivity).use { screen ->
            compose.waitForText("✓ Notifications")
            // Notifications are switched off in the system while the screen is open.
            Shadows.shadowOf(compose.activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            // Pausing to STARTED and resuming again acts as a return to the screen, after which
            // the check mark must be gone.
            screen.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            compose.onNodeWithText("✓ Notifications").assertDoesNotExist()
        }
    }

    @Test
    fun legalAndHostLoginFromTheProfileOpenTheSettingsLinksLegalInTheAppsBrowserInThePickedLanguageShowingWhyItFailed() {
        compose.waitForText("Profile")
        // The language fr_FR and market BE are set before the profile opens.
        compose.runOnUiThread { MainApplication.instance.environmentSettings.run { setLanguage("fr_FR", "Français"); setMarket("BE") } }
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Legal")
        compose.onNodeWithText("Legal").performClick()

        inTheBrowser(Shadows.shadowOf(compose.activity).nextStartedActivity) { activity, web ->
            assertEquals(MainApplication.instance.environmentSettings.baseUrl + "imprint", Shadows.shadowOf(web).lastLoadedUrl)
            // The request header joins the language from fr_FR with the market BE as fr-BE.
            assertEquals("fr-BE", Shadows.shadowOf(web).lastAdditionalHttpHeaders["Accept-Language"])
            (activity.presenter as BrowserViewModel).onLoadError(Shadows.shadowOf(web).lastLoadedUrl)
            assertEquals(View.GONE, web.visibility)
            assertEquals("Something went wrong. Please try again.", ((web.parent as ViewGroup).getChildAt(2) as TextView).text.toString())
            // Back in the failed browser finishes it.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        }
        compose.onNodeWithText("Host login").performScrollTo().performClick()
        // Host login is checked by the data URI of the started intent alone, the base URL plus
        // host/login.
        assertEquals(MainApplication.instance.environmentSettings.baseUrl + "host/login", Shadows.shadowOf(compose.activity).nextStartedActivity.dataString)
    }
}
