/*
 * Starts MainActivity twice against SettingsServer and inspects the environment the app builds
 * each time. The first start must request the settings exactly once and take the language, URLs
 * under the server's base URL, market, currency, A/B values and click id lengths from them. The
 * server then answers 500 on the second start. That start must still give the same URLs, locale
 * and A/B values as the first, which makes them the copy kept from the earlier load.
 */
package app.checkout.state

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.model.UrlString
import app.settings.AbValue
import app.settings.Market
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvironmentLoadTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    /**
     * The server is the outer rule, so it starts before the compose rule and stops after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun theStartLoadsTheEnvironmentFromTheSettingsAndFallsBackToTheCachedOnes() {
        startAndWaitForTabs().close()
        val loaded = MainApplication.instance.environment!!.state
        val base = MainApplication.instance.environmentSettings.baseUrl
        // Nothing picked: the backend's default language and currency stand.
        assertEquals("/api/v2/settings", server.requests.single())
        assertEquals("de_DE", MainApplication.instance.environmentSettings.language)
        assertEquals("Deutsch", MainApplication.instance.environmentSettings.languageLabel)
        assertEquals(UrlString("${base}checkout/payment"), loaded.settingsTransport.urls.checkoutPaymentUrl)
        assertEquals(Market("de_de"), loaded.settingsTransport.locale.market)
        assertEquals("EUR", loaded.settingsTransport.applicationInfo.version)
        assertEquals(setOf(AbValue("search", "v2"), AbValue("map", "v1")), loaded.abValues)
        assertEquals(mapOf("partner" to 12), loaded.settingsTransport.clickIdLengths.providerLengths)

        server.failing = true
        startAndWaitForTabs().close()
        val cached = MainApplication.instance.environment!!.state
        // Two requests in total show that the failing start still asked the server before falling
        // back.
        assertEquals(2, server.requests.size)
        assertEquals(loaded.settingsTransport.urls, cached.settingsTransport.urls)
        assertEquals(loaded.settingsTransport.locale, cached.settingsTransport.locale)
        assertEquals(loaded.abValues, cached.abValues)
    }

    /**
     * Waiting for the Search text means the start has finished. Closing the scenario ends the
     * activity, so the next launch starts it again.
     */
    private fun startAndWaitForTabs(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also {
            compose.waitForText("Search")
        }
}
