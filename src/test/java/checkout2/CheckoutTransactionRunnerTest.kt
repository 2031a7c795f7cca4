/*
 * Tests a checkout transaction runner against a scripted HTTP client that hands out queued JSON
 * answers in order and logs each request's method and path. Each runner is built over an
 * environment parsed from a settings resource, and every test sends it the same fixed request. The
 * assertions check which requests a save leads to and how the payment page URL is put together
 * from offer, click and order data. They also check how an error answer and a failed save behave
 * across repeated runs on one runner.
 */
package checkout2

import app.checkout.state.Environment
import app.checkout.state.SessionEnvironmentProvider
import app.checkout.state.Stateful
import app.model.UserAgent
import app.search.SearchKey
import app.settings.parseSettings
import io.ktor.http.Headers
import com.teldevo.model.checkout.form.CheckoutForm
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
import save.CheckoutInput
import save.SaveApi
import transport.JsonSessionResponse
import transport.RequestBody
import transport.RequestTimeouts
import transport.ResponseHeaders
import transport.SessionHttpClient

@RunWith(RobolectricTestRunner::class)
class CheckoutTransactionRunnerTest {
    /** Answers each request with the next answer and records the paths asked for. */
    private class Backend(vararg answers: String) : SessionHttpClient {
        /**
         * Answers are taken from the front with removeAt(0). A request after the last answer
         * throws IndexOutOfBoundsException, so each backend needs at least as many answers as the
         * requests it will get.
         */
        private val answers = answers.toMutableList()
        val paths = mutableListOf<String>()

        override suspend fun fetchSession(
            method: HttpMethod, path: String, parameters: Parameters, body: RequestBody?, headers: Headers, timeouts: RequestTimeouts?,
        ): Any {
            // Method and path are joined by one space, so a test can compare the log with strings
            // such as "POST /booking/save".
            paths += "${method.value} $path"
            // Each answer is wrapped with an empty set and empty headers, so the runner only gets
            // the parsed JSON body to work with.
            return JsonSessionResponse(Json.parseToJsonElement(answers.removeAt(0)), emptySet(), ResponseHeaders(emptyMap()))
        }
    }

    /**
     * The settings file's BASE placeholder is replaced by the base URL, which is also the start of
     * the payment URL the first test expects.
     */
    private val environment = Environment(
        UserAgent("test"),
        parseSettings(javaClass.getResource("/environment/settings.json")!!.readText().replace("BASE", "https://www.example.com/")),
        emptySet(), emptySet(), null, true,
    )

    /**
     * The Stateful hands back the same environment on every call, and each runner gets its own
     * backend, so tests don't share answers.
     */
    private fun runner(backend: Backend) =
        CheckoutTransactionRunner(SessionEnvironmentProvider(backend, object : Stateful { override fun getState() = environment }), SaveApi(), true, timeoutMillis = 0)

    /**
     * The form is all nulls. The offer id "offer-1" and click id "click-9" turn up again in the
     * expected payment URL.
     */
    private val request = CheckoutTransactionRequest(
        CheckoutForm(null, null, null, null, null, null, null, null, null, null, null, null),
        CheckoutInput("offer-1", "click-9", SearchKey {}),
    )

    @Test
    fun aSaveFollowsTheOrderUntilItIsMadeAndGivesItsPaymentPage() = runBlocking {
        // The first answer has an orderStatusUrl and orderCompleted false, so the runner follows
        // with a GET. The second answer gives the order id, the transaction id and the payment
        // redirect.
        val backend = Backend(
            """{"hasErrors":false,"content":{"order":{"orderStatusUrl":"https://www.example.com/booking/pending?o=1","orderCompleted":false}}}""",
            """{"hasErrors":false,"content":{"basketTransactionId":"tx7","payment":{"redirect":"payment"},"order":{"orderId":"77","orderCompleted":false}}}""",
        )

        val result = runner(backend).execute(request) as CheckoutTransactionPayment

        // The logged path is "/booking/pending" without the status URL's host or its "?o=1" query.
        assertEquals(listOf("POST /booking/save", "GET /booking/pending"), backend.paths)
        assertEquals("77", result.orderId)
        // Traced: the base URL, then checkout/payment/offer-1, then orderId=77 from the second
        // answer, hl=de_DE and c=EUR, then clickId=click-9 from the request and
        // basketTransactionId=tx7 from the second answer.
        assertEquals(
            "https://www.example.com/checkout/payment/offer-1?orderId=77&hl=de_DE&c=EUR&clickId=click-9&basketTransactionId=tx7",
            result.urlString.value,
        )

        // This answer has its own paymentUrl and no orderStatusUrl. One answer is enough, and the
        // result is that URL exactly as given.
        val paying = Backend("""{"hasErrors":false,"content":{"payment":{"redirect":"payment","paymentUrl":"https://pay.example.com/p/78"},"order":{"orderId":"78"}}}""")
        assertEquals("https://pay.example.com/p/78", (runner(paying).execute(request) as CheckoutTransactionPayment).urlString.value)
    }

    @Test
    fun anErrorAnswerIsTheResultAndAFailedSaveIsRetriedOnTheNextRun() = runBlocking {
        // The answers are an error answer, then a success with empty content, for the two runs
        // below.
        val refused = runner(Backend("""{"hasErrors":true,"errorCode":"E1","errorLabel":"Sold out","errorMessage":"Gone"}""", """{"hasErrors":false,"content":{}}"""))
        // The errorLabel and errorMessage become a returned error result, not an exception. The
        // errorCode plays no part in it.
        assertEquals(CheckoutTransactionError("Sold out", "Gone"), refused.execute(request))
        // The next save's failure is its own, not the last save's answer.
        assertThrows(CheckoutError::class.java) { runBlocking { refused.execute(request) } }

        // The empty content makes the first run throw. The second run uses the thank-you answer.
        val backend = Backend("""{"hasErrors":false,"content":{}}""", """{"hasErrors":false,"content":{"payment":{"redirect":"thankYou"},"order":{"orderId":"78","orderCompleted":true}}}""")
        val runner = runner(backend)
        assertThrows(CheckoutError::class.java) { runBlocking { runner.execute(request) } }
        // A thankYou redirect with orderCompleted true gives a payment result marked as complete
        // at the provider.
        assertEquals(true, (runner.execute(request) as CheckoutTransactionPayment).isProviderBookingComplete)
        // Each run made exactly one request. Neither answer has an orderStatusUrl, so there was no
        // status follow-up.
        assertEquals(2, backend.paths.size)
    }
}
