/*
 * Tests the basket save operation against a stub SessionHttpClient that answers with fixed JSON
 * and records the path and parameters of its call. The success case checks the request and builds
 * the payment URL from the base basket payment URL, the transaction id as a path segment, and the
 * offer, language, currency and click id as query parameters. The failure case checks two things:
 * an error answer surfaces as CheckoutError carrying the answer's label, and a basket without a
 * payment type fails before any request is made.
 */
package app.basket

import app.model.LanguageRegion
import app.model.UrlString
import app.search.SearchKey
import app.settings.ApplicationInfo
import app.settings.PlatformInfo
import io.ktor.http.Headers
import com.teldevo.sdk.model.checkout.CheckoutError
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.JsonSessionResponse
import transport.RequestBody
import transport.RequestTimeouts
import transport.ResponseHeaders
import transport.SessionHttpClient

@RunWith(RobolectricTestRunner::class)
class BasketSaveOperationTest {
    /**
     * Holds one canned answer. Each call overwrites path and parameters, so they show the last
     * request, and both stay null if the backend was never called.
     */
    private class Backend(private val answer: String) : SessionHttpClient {
        var path: String? = null
        var parameters: Parameters? = null

        override suspend fun fetchSession(
            method: HttpMethod, path: String, parameters: Parameters, body: RequestBody?, headers: Headers, timeouts: RequestTimeouts?,
        ): Any {
            this.path = path
            this.parameters = parameters
            return JsonSessionResponse(Json.parseToJsonElement(answer), emptySet(), ResponseHeaders(emptyMap()))
        }
    }

    /**
     * Every test saves order 42 of offer-1 with the same language, currency and click id; only the
     * basket items vary.
     */
    private fun input(items: BasketItems) = BasketSaveApiInput(
        items = items,
        offerId = "offer-1",
        orderId = "42",
        basketPaymentUrl = UrlString("https://pay.example.com/basket/pay"),
        language = PlatformInfo("English", LanguageRegion("en", "GB")),
        currency = ApplicationInfo("Euro", "EUR"),
        clickId = "click-9",
        searchParameters = SearchKey {},
    )

    @Test
    fun savingTheBasketSendsTheItemsAndBuildsThePaymentUrlOfTheTransaction() = runBlocking {
        val backend = Backend("""{"hasErrors":false,"content":{"basketTransactionId":"tx7"}}""")

        val save = BasketSaveOperationImpl().accept(input(BasketItems(listOf("room-1"), "card")), backend)

        assertEquals("/booking/saveOrderItem/42", backend.path)
        // The names are compared as a list, so their order counts as well as their presence.
        assertEquals(listOf("item", "payment", "offerId", "clickId"), backend.parameters!!.names().toList())
        // Worked example: the payment URL base plus /tx7, then offerId=offer-1, hl=en_GB from the
        // language region en and GB, c=EUR from the currency, and clickId=click-9.
        assertEquals(
            "https://pay.example.com/basket/pay/tx7?offerId=offer-1&hl=en_GB&c=EUR&clickId=click-9",
            save.paymentUrlString.value,
        )
    }

    @Test
    fun aSaveWithoutPaymentTypeOrWithAnErrorAnswerFails() {
        val failed = Backend("""{"hasErrors":true,"errorCode":"E1","errorLabel":"Sold out","errorMessage":"Gone"}""")
        val error = assertThrows(CheckoutError::class.java) {
            runBlocking { BasketSaveOperationImpl().accept(input(BasketItems(listOf("room-1"), "card")), failed) }
        }
        // The error's details carry the answer's errorLabel, Sold out.
        assertEquals("Sold out", error.details!!.label)

        val untouched = Backend("{}")
        assertThrows(CheckoutError::class.java) {
            runBlocking { BasketSaveOperationImpl().accept(input(BasketItems(listOf("room-1"), null)), untouched) }
        }
        // A null path shows the missing payment type was rejected before the backend was asked.
        assertEquals(null, untouched.path)
    }
}
