package ta

import app.http.backendRequest
import com.teldevo.feature.contactform.api.model.ContactFormGetResponse
import com.teldevo.feature.contactform.api.model.ContactFormSendResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Customer support's backend: GET api/v2/contact-form (the form, for an offer's niceId when one is
 * given) and POST api/v2/contact-form/submit (the filled fields, form-encoded), relative to the base URL
 * the app's settings hold when the call is made.
 */
class CustomersSupportApi(private val baseUrl: () -> String) {

    suspend fun getContactForm(niceId: String?): ContactFormGetResponse {
        val query = niceId?.let { "?niceId=" + encode(it) }.orEmpty()
        return ContactFormGetResponse.parse(JSONObject(request("GET", PATH + query, null)))
    }

    suspend fun sendContactForm(fields: Map<String, String>): ContactFormSendResponse {
        val body = fields.entries.joinToString("&") { (name, value) -> encode(name) + "=" + encode(value) }
        return ContactFormSendResponse.parse(JSONObject(request("POST", "$PATH/submit", body)))
    }

    private suspend fun request(method: String, path: String, body: String?): String = withContext(Dispatchers.IO) {
        backendRequest(baseUrl(), path, method, body, "application/x-www-form-urlencoded")
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private companion object {
        const val PATH = "api/v2/contact-form"
    }
}
