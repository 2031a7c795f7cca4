package checkout

import com.teldevo.model.search.details.SearchDetailsOfferPrice
import com.teldevo.model.search.guests.Guests
import provider.CheckoutSession
import provider.FormUpdate
import provider.TransactionResolver
import provider.ifInitialized as startedCheckout
import route.Route
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// The checkout provider and its transaction under the names the prepayment screen uses.
typealias CheckoutProvider = provider.CheckoutProvider

fun CheckoutProvider.ifInitialized(onEmpty: () -> Unit, block: provider.CheckoutProvider.Scope.() -> Unit) =
    startedCheckout(onEmpty, block)

/** Sets the update's fields in the checkout [state] belongs to. */
suspend fun updateCheckout(state: CheckoutSession, update: FormUpdate) {
    state.updateForm(update)
}

/** The transaction resolver, answering in the prepayment screen's terms. */
class CheckoutTransactionResolver(private val resolver: TransactionResolver) {
    data class Request(val offerId: String, val clickId: String, val params: com.teldevo.shared.common.search.SearchParams)

    sealed class Result {
        class Success(val route: Route) : Result()
        class Error(val error: Throwable) : Result()
        class Message(val message: String?) : Result()
    }

    suspend fun resolve(request: Request): Result =
        when (val result = resolver.resolve(TransactionResolver.TransactionRequest(request.offerId, request.clickId, request.params))) {
            is TransactionResolver.TransactionResult.Success -> Result.Success(result.route)
            is TransactionResolver.TransactionResult.Failure -> Result.Error(result.error)
            is TransactionResolver.TransactionResult.Message -> Result.Message(result.message)
        }
}

/** The stay of [price]: its arrival and, when its length is known, its departure, as [formatter] writes them. */
fun formatPrice(price: SearchDetailsOfferPrice, formatter: DateTimeFormatter): String {
    val arrival = price.arrival?.let { LocalDate.of(it.year, it.month, it.day) } ?: return ""
    val departure = price.duration?.let { arrival.plusDays(it) } ?: return formatter.format(arrival)
    return "${formatter.format(arrival)} - ${formatter.format(departure)}"
}

/** The chosen guests: the label of each chosen count, adults first, then children and pets. */
fun formatGuests(guests: Guests): String =
    listOfNotNull(guests.adults, guests.children, guests.pets)
        .mapNotNull { selection -> selection.options.firstOrNull { it.value == selection.activeOptionValue && it.value > 0 }?.label }
        .joinToString(", ")
