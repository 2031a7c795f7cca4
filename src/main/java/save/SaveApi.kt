package save

import app.account.Session
import app.api.ApiSuccess
import app.json.read
import app.model.UrlString
import app.params.SearchKeyMapper
import app.search.SearchKey
import io.ktor.http.Headers
import checkout.ErrorSource
import checkout.readErrorDescriptor
import com.teldevo.model.checkout.form.CheckoutForm
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOption
import com.teldevo.model.checkout.save.CheckoutSaveOrder
import com.teldevo.model.checkout.save.CheckoutSavePayment
import com.teldevo.sdk.model.checkout.CheckoutError
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.Url
import json.JsonReader
import transport.FormBody
import transport.HttpFailure
import com.teldevo.model.platform.UrlString as ModelUrlString

/** What one checkout save is for: the offer, the click that led to it and the search it was found in. */
data class CheckoutInput(
    val offerId: String,
    val clickId: String,
    val searchParameters: SearchKey,
)

/** The order's status page, to follow while the order isn't ready. */
class Redirect(private val url: UrlString) {
    fun url(): UrlString = url
}

/** A save's answer: the basket transaction, where to pay and the order as far as it is made. */
class SavedCheckout(
    val input: CheckoutInput,
    val basketTransactionId: String?,
    val payment: CheckoutSavePayment?,
    val order: CheckoutSaveOrder?,
) {
    fun redirect(): Redirect? = order?.orderStatusUrl?.let { Redirect(UrlString(it.value)) }
}

/**
 * Saves the checkout form as an order, and reads the order's state back from its status page.
 * POST /booking/save sends a form body: the search's parameters, offerId, clickId and each filled
 * field by name (firstName, lastName, email, phone, zip, city, country, address, salutation, payment
 * and the chosen method's own fields, e.g. iban). The save and the status page (GET, the path and
 * query of orderStatusUrl) answer `{hasErrors, errorCode, errorLabel, errorMessage}` with, when
 * hasErrors is false, `content: {basketTransactionId, payment: {redirect: payment|thankYou, paymentUrl},
 * order: {orderId, orderStatusUrl, orderCompleted}}`; until the answer has an order id and a
 * payment redirect, the status page is asked again.
 */
class SaveApi {

    /** Sends the form's values with the offer, click and search parameters. */
    suspend fun save(form: CheckoutForm, input: CheckoutInput, session: Session): SavedCheckout {
        val parameters = Parameters.build {
            appendAll(SearchKeyMapper.toParameters(input.searchParameters))
            append("offerId", input.offerId)
            append("clickId", input.clickId)
            form.values().forEach { (name, value) -> append(name, value) }
        }
        return read(SAVE_PATH, session.request(HttpMethod.Post, SAVE_PATH, Parameters.Empty, FormBody(parameters), Headers.Empty, null), input)
    }

    /** Reads the order's state from its status page [url] (on the session's backend). */
    suspend fun follow(url: UrlString, input: CheckoutInput, session: Session): SavedCheckout {
        val parsed = Url(url.value)
        val path = parsed.encodedPath
        return read(path, session.request(HttpMethod.Get, path, parsed.parameters, null, Headers.Empty, null), input)
    }

    private fun read(path: String, response: Any, input: CheckoutInput): SavedCheckout {
        if (response !is ApiSuccess) throw CheckoutError(ErrorSource.apiResponse, "$path:$response", (response as? HttpFailure)?.error)
        val reader = response.body.read(path)
        reader.readErrorDescriptor()?.let { throw CheckoutError(ErrorSource.transaction, details = it) }
        val content = reader["content"]
        return SavedCheckout(
            input = input,
            basketTransactionId = content["basketTransactionId"].stringOrNull(),
            payment = content["payment"].takeUnless { it.isNull() }?.let { payment ->
                CheckoutSavePayment(
                    redirect = payment["redirect"].stringOrNull()?.let { value ->
                        CheckoutSavePayment.Redirect.entries.firstOrNull { it.value == value }
                    },
                    paymentUrl = payment["paymentUrl"].urlOrNull(),
                )
            },
            order = content["order"].takeUnless { it.isNull() }?.let { order ->
                CheckoutSaveOrder(
                    orderId = order["orderId"].stringOrNull(),
                    orderStatusUrl = order["orderStatusUrl"].urlOrNull(),
                    orderCompleted = !order["orderCompleted"].isNull() && order["orderCompleted"].asBoolean(),
                )
            },
        )
    }

    private fun JsonReader.urlOrNull(): ModelUrlString? = stringOrNull()?.let(::ModelUrlString)

    private companion object {
        const val SAVE_PATH = "/booking/save"
    }
}

/** The form's filled-in values by field name, the chosen payment option's own fields included. */
fun CheckoutForm.values(): List<Pair<String, String>> {
    val fields = listOfNotNull(salutation, firstName, lastName, email, phone, address, zip, city, country, agb, paymentType, insurance)
    val paymentFields = (paymentType?.options?.firstOrNull { it.value == paymentType.value } as? CheckoutFormFieldPaymentOption)
        ?.fields.orEmpty()
    return (fields + paymentFields).mapNotNull { field -> field.value?.let { field.fieldName.value to it } }
}
