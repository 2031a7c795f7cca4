/*
 * Checks the offer providers screen end to end under Robolectric, with a fake settings server
 * behind the app. An offer with two provider children is opened through its route, and the
 * screen's Compose tree is searched for both prices. Tapping the second provider's deal must start
 * a browser route. Its page URL must start with the environment's base URL and carry, as its last
 * path segment, the provider's own offer URL with provider and campaign query parameters.
 */
package app.offers

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.offers.Info
import com.teldevo.shared.common.model.offers.OfferBuilder
import com.teldevo.shared.common.model.offers.Price
import com.teldevo.shared.common.model.offers.ProviderOffer
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferProvidersTest {
    /**
     * As the outer rule, the fake settings server starts before the compose rule and stops after
     * it.
     */
    private val server = SettingsServer()
    /**
     * An empty compose rule hosts no activity of its own; it works on the composition of the
     * activity that ActivityScenario launches.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Builds a provider whose only set price field is the given text, with its URL host built from
     * the name; for example, name "harbour" gives host harbour.example, which the redirect check
     * below matches.
     */
    private fun provider(id: String, name: String, price: String) =
        ProviderOffer(id, name, "https://$name.example/offer/$id", null, Price(null, Info(null, null, null, null, null, null, price, null, null, null, null, null), null))

    @Test
    fun theProvidersShowTheirPricesAndADealOpensTheProvidersPageThroughTheMiddlewareWithTheCampaign() {
        // Blocks until the environment is loaded, so the route and the base URL comparison at the
        // end see loaded settings.
        runBlocking { MainApplication.instance.loadEnvironment() }
        val offer = OfferBuilder().id("a").title("Beach house").childrenData(listOf(provider("p1", "dunes", "€ 80"), provider("p2", "harbour", "€ 95"))).create()
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Under Robolectric, opening the route from a plain activity only records the intent;
        // nextStartedActivity hands that intent to ActivityScenario so the real screen launches
        // with those arguments.
        OpenOfferProvidersRoute(OfferProvidersActivity.Args(offer, SearchFiltersParams(emptyMap()))).open(opener)
        ActivityScenario.launch<OfferProvidersActivity>(shadowOf(opener).nextStartedActivity).onActivity { activity ->
            compose.waitForText("€ 95")
            compose.onNodeWithText("€ 80").assertExists()
            // Index 1 is the second deal button, which must belong to harbour for the assertions
            // below to hold.
            compose.onAllNodesWithText("View deal")[1].performClick()
            val end = System.currentTimeMillis() + 30_000
            // The click may start the browser route asynchronously, so the main looper is idled
            // until an intent appears or 30 seconds pass; if none appears, the next line fails on
            // the missing intent.
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
            val page = IntentCompat.getParcelableExtra(shadowOf(activity).nextStartedActivity, "browser_args", OpenCustomTabRouteFactory.Args::class.java)!!.uri
            // The page's last path segment, once decoded by Uri, is itself a URL pointing at the
            // provider's offer.
            val redirect = Uri.parse(page.lastPathSegment)
            assertTrue(page.toString().startsWith(MainApplication.instance.environmentSettings.baseUrl))
            assertEquals("harbour.example", redirect.host)
            assertEquals("harbour", redirect.getQueryParameter("provider"))
            assertEquals("android_app/android/providers", redirect.getQueryParameter("campaign"))
        }
    }
}
