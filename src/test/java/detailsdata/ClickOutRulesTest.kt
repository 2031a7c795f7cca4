/*
 * Checks two click-out rules. A ClickIdGenerator takes each click ID's length from a
 * ClickIdLengthCollection keyed by the hashed provider name, and uses its default for providers
 * not listed there. appendCampaign adds a campaign parameter built from the client's id, the
 * platform and the referer, but leaves a campaign the URL already has in place.
 */
package detailsdata

import app.checkout.state.ClickIdGenerator
import app.hashing.Hasher
import app.hashing.encodeHash
import app.model.Client
import app.model.UrlString
import app.model.appendCampaign
import app.settings.ClickIdLengthCollection
import com.teldevo.model.platform.MutablePowerUserId
import io.ktor.http.Url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ClickOutRulesTest {

    @Test
    fun aClickIdHasTheLengthListedUnderItsProvidersHashedNameElseTheDefault() {
        // The map key is encodeHash(Hasher.hash(name)), not the plain name, so only "Dune Stays"
        // matches it; any other provider gets the default of 10.
        val generator = ClickIdGenerator(ClickIdLengthCollection(10, mapOf(encodeHash(Hasher.hash("Dune Stays")) to 12)))
        assertEquals(12, generator.generateClickId("Dune Stays").length)
        val other = generator.generateClickId("Harbour Homes")
        assertEquals(10, other.length)
        // The ID itself is the failure message, so a failing run shows which characters fell
        // outside 0-9 and A-Z.
        assertTrue(other, other.all { it in '0'..'9' || it in 'A'..'Z' })
    }

    @Test
    fun theCampaignJoinsTheClientsIdThePlatformAndTheRefererOnceAndKeepsOneGiven() {
        val client = Client("app", "c1/", MutablePowerUserId(null))
        val tagged = UrlString("https://dunes.example/offer/7?ref=app").appendCampaign("/book_now", client)
        // The parts "c1/", "android" and "/book_now" join into "c1/android/book_now", with no
        // doubled slash where a part already ends or begins with one.
        assertEquals("c1/android/book_now", Url(tagged.value).parameters["campaign"])
        val given = UrlString("https://dunes.example/offer/7?campaign=partner").appendCampaign("book_now", client)
        // The URL already holds campaign=partner, so that value stays and "book_now" is not used.
        assertEquals("partner", Url(given.value).parameters["campaign"])
    }
}
