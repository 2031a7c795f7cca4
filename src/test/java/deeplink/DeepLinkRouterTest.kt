/*
 * Checks how teldevo deep links reach MainActivity and what it does with them. Each link intent is
 * limited to the app's package. The location link must resolve to MainActivity and make it ask for
 * coarse and fine location. The fortune link must open the base URL plus fortune in a browser once
 * the backend settings switch Fortune on. The last test recreates the activity before the settings
 * have loaded and still expects the permission request.
 */
package deeplink

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.checkout.state.SettingsServer
import com.teldevo.MainApplication
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun locationOptInLinkOpensMainActivityAndAsksForTheLocation() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teldevo://location/optin")).setPackage(context.packageName)
        // Resolving through the package manager checks the manifest's intent filter for the link,
        // not only the activity class.
        val resolved = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, resolved)

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // The permission is not asked for straight away, so the test polls for up to 30 seconds
        // until a request is recorded.
        compose.waitUntil(30_000) { shadowOf(activity).lastRequestedPermission != null }
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions,
        )
    }

    @Test
    fun aFortuneLinkThatStartsTheAppOpensTheFortunePageInTheBrowserOnceTheSettingsSwitchFortuneOn() {
        // The app's own default leaves Fortune off; the backend's settings switch it on.
        server.settings = server.settings.replace("\"lottie\"", "\"fortune\": \"true\", \"lottie\"")
        // A user is signed in before the link arrives.
        MainApplication.instance.userSession.signIn("ada@example.com", "Ada")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teldevo://fortune")).setPackage(context.packageName)

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        var page: Intent? = null
        compose.waitUntil(30_000) { page = shadowOf(activity).nextStartedActivity; page != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        // The page is the environment's base URL with fortune appended.
        assertEquals(MainApplication.instance.environmentSettings.baseUrl + "fortune", page!!.dataString)
        // The browser's own intent picks the activity, not a launcher's (the app is one).
        val browser = page!!.selector!!
        // The selector is a main intent with only CATEGORY_APP_BROWSER and no selector of its own,
        // so the browser, not a launcher, handles the page.
        assertEquals(Intent.ACTION_MAIN, browser.action)
        assertEquals(setOf(Intent.CATEGORY_APP_BROWSER), browser.categories)
        assertNull(browser.selector)
    }

    @Test
    fun aLinkThatStartsTheAppIsRoutedAlsoWhenTheScreenTurnsWhileTheSettingsLoad() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teldevo://location/optin")).setPackage(context.packageName)

        // Turned before the settings came: the first load ends with its activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).create()
            .recreate().start().postCreate(null).resume().visible().get()

        compose.waitUntil(30_000) { shadowOf(activity).lastRequestedPermission != null }
    }
}
