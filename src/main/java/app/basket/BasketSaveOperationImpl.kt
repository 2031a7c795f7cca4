/*
 * Saves the basket's items against an order with one GET request and maps the reply to a
 * BasketSave. Checks run in order: item present, then payment type present, then the request
 * itself. Every failure, including an error descriptor inside a successful response, surfaces as
 * CheckoutError.
 */
package app.basket

import app.api.ApiSuccess
import app.api.HttpClient
import app.api.send
import app.api.JsonResponseFormat
import app.items.ItemKinds
import app.json.read
import app.params.SearchKeyMapper
import app.payment.PaymentKinds
import app.search.SearchKey
import bf.F_2
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import checkout.ErrorSource
import checkout.readErrorDescriptor
import com.teldevo.sdk.model.checkout.CheckoutError

internal class BasketSaveOperationImpl : EventSink {

    override suspend fun accept(
        input: BasketSaveApiInput,
        httpClient: HttpClient
    ): BasketSave {
        // The orderId is inserted directly as the last path segment.
        val url = "/booking/saveOrderItem/${input.orderId}"

        // If no entry has the item descriptor, the let block is skipped and the elvis throw below
        // reports an empty basket, so no request is sent.
        val response = input.items.toSearchKey().values.firstOrNull { parameter ->
            parameter.descriptor == ItemKinds.item()
        }?.let {
            // An item alone is not enough; a payment-type entry must also be among the same
            // values.
            val hasPaymentType = input.items.toSearchKey().values.any { parameter ->
                parameter.descriptor == PaymentKinds.payment()
            }

            if (hasPaymentType.not()) {
                throw CheckoutError(
                    ErrorSource.apiResponse,
                    "Trying to save without payment type selected"
                )
            }

            // The request key merges the caller's search parameters with the basket's own values
            // under the item descriptor.
            val searchKey = SearchKey {
                add(input.searchParameters)
                descriptor = ItemKinds.item()
                add(input.items.toSearchKey())
            }

            // Request parameters: the search key's parameters plus offer and optional click id
            val parametersBuilder = F_2.b(0, 1, null)
            parametersBuilder.d(SearchKeyMapper.toParameters(searchKey))
            parametersBuilder.f("offerId", input.offerId)
            input.clickId?.let { parametersBuilder.f("clickId", it) }
            val parameters = parametersBuilder.build()
            httpClient.send(HttpMethod.Get, url, parameters, JsonResponseFormat, Headers.Empty, null)
        } ?: throw CheckoutError(
            ErrorSource.apiResponse,
            "Trying to save without items added to the basket"
        )

        // A success response can still carry an error descriptor, so that is checked first and
        // thrown with ErrorSource.basket. Only a body without one is mapped to a BasketSave. Any
        // non-success response is thrown with the url and the response text as its message.
        return when (response) {
            is ApiSuccess -> response.body.read(url)
                .readErrorDescriptor()?.let { errorDescriptor ->
                    throw CheckoutError(
                        ErrorSource.basket,
                        details = errorDescriptor
                    )
                } ?: run {
                response.body.read(url)
                    .createBasketSave(input.offerId, input.clickId, input.basketPaymentUrl, input.language, input.currency)
            }

            else -> throw CheckoutError(
                ErrorSource.basket,
                "$url:$response"
            )
        }
    }
}
