/*
 * resolve needs a started checkout. It reads the provider's current form, saves it with the
 * request's ids and search params, and turns the runner's answer into a TransactionResult. Only a
 * CheckoutError from the runner becomes a Failure; anything else thrown reaches the caller.
 */
package provider

import app.search.SearchKey
import app.search.SearchKeyDescriptorEntry
import app.search.pattern.EmptyPattern
import checkout2.CheckoutTransactionError
import checkout2.CheckoutTransactionPayment
import checkout2.CheckoutTransactionRequest
import checkout2.CheckoutTransactionRunner
import com.teldevo.feature.checkout.payment.OpenPaymentRoute
import com.teldevo.model.facade.checkout.CheckoutOffer
import com.teldevo.sdk.model.checkout.CheckoutError
import com.teldevo.shared.common.model.filters.LatLon
import com.teldevo.shared.common.model.orders.OrderOffer
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.toExportMap
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import fragmentholder.FragmentHolderActivityIntentFactory
import route.Route
import save.CheckoutInput

/**
 * Books the provider's checkout: saves its form through the transaction runner and tells where to go
 * next, the payment page, or the order's confirmation once the provider has completed the booking.
 */
class TransactionResolver(
    private val checkoutProvider: CheckoutProvider,
    private val runner: CheckoutTransactionRunner,
    private val openConfirmationRouteFactory: OpenConfirmationRouteFactory,
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
) {
    data class TransactionRequest(val offerId: String, val clickId: String, val params: SearchParams)

    /**
     * Success carries the route to open next. Failure carries the error the runner threw. Message
     * carries text to show, or null when the runner's answer is neither a payment nor an error.
     */
    sealed class TransactionResult {
        class Success(val route: Route) : TransactionResult()
        class Failure(val error: CheckoutError) : TransactionResult()
        class Message(val message: String?) : TransactionResult()
    }

    suspend fun resolve(request: TransactionRequest): TransactionResult {
        // checkNotNull in currentSession throws IllegalStateException when no checkout was
        // started. This happens before the try, and the catch only takes CheckoutError, so that
        // exception reaches the caller.
        val checkout = checkoutProvider.currentSession().details
        val input = CheckoutInput(request.offerId, request.clickId, request.params.toSearchKey())
        return try {
            // The form saved is whatever the provider holds at this moment, so form updates must
            // be applied before resolve is called.
            when (val result = runner.execute(CheckoutTransactionRequest(checkout.form, input))) {
                is CheckoutTransactionPayment -> TransactionResult.Success(
                    if (result.isProviderBookingComplete) {
                        // The provider has already completed the booking, so no payment step is
                        // needed and the order's confirmation opens directly.
                        openConfirmationRouteFactory.create(
                            OpenConfirmationRouteFactory.Arguments(result.orderId, checkout.offer.toOrderOffer(), request.clickId, true),
                        )
                    } else {
                        // Otherwise the user goes on to the payment page, which gets the new order
                        // id and the payment URL from the runner's answer.
                        OpenPaymentRoute(
                            OpenPaymentRoute.Args(request.offerId, request.clickId, request.params, result.orderId, result.urlString.value),
                            fragmentHolderActivityIntentFactory,
                        )
                    },
                )
                is CheckoutTransactionError -> TransactionResult.Message(result.message ?: result.label)
                else -> TransactionResult.Message(null)
            }
        } catch (error: CheckoutError) {
            TransactionResult.Failure(error)
        }
    }
}

/** The search parameters as the save sends them, each under its own name. */
fun SearchParams.toSearchKey(): SearchKey = SearchKey {
    // Each exported parameter becomes its own entry, described as a "string" with EmptyPattern,
    // under its exported name.
    toExportMap().forEach { (name, value) -> add(SearchKeyDescriptorEntry(name, "string", EmptyPattern), value) }
}

/** The booked offer as the order screens show it. */
fun CheckoutOffer.toOrderOffer(): OrderOffer =
    OrderOffer(id, offer?.title?.unit, offer?.location?.coordinates?.let { LatLon(it.lat, it.lng) })
