package app.basket

import app.items.ItemKinds
import app.payment.PaymentKinds
import app.search.SearchKey

/** The items put into the basket and the payment type selected for them. */
data class BasketItems(val itemIds: List<String>, val paymentType: String?) {
    fun toSearchKey(): SearchKey = SearchKey {
        itemIds.forEach { add(ItemKinds.item(), it) }
        paymentType?.let { add(PaymentKinds.payment(), it) }
    }
}
