package orders

import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.model.orders.OrderOffer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The user's orders: the list the backend last sent, and single orders with their details. A
 * loaded order replaces the one with its id in the list, so observers see it at once.
 */
class OrdersFeed(private val source: OrdersSource) {

    private val orders = BehaviorSubject.createDefault<List<Order>>(emptyList())

    /** The current list and each change of it. */
    fun observeOrders(): Observable<List<Order>> = orders

    /** Reloads the list in the background; a failed load keeps the list as it was and goes to [onError]. */
    fun refresh(onError: (Throwable) -> Unit = {}) {
        Single.fromCallable { source.loadOrders() }
            .subscribeOn(Schedulers.io())
            .subscribe({ list -> synchronized(orders) { orders.onNext(list) } }, onError)
    }

    /**
     * Loads the order with its details. An order whose answer names no offer takes [orderOffer], the
     * offer it was booked for.
     */
    fun getOrder(orderId: String, orderOffer: OrderOffer?): Single<Order> =
        Single.fromCallable {
            val order = source.loadOrder(orderId)
            if (order.offer == null && orderOffer != null) order.copy(offer = orderOffer) else order
        }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { loaded ->
                synchronized(orders) {
                    val current = orders.value.orEmpty()
                    orders.onNext(if (current.any { it.orderId == loaded.orderId }) current.map { if (it.orderId == loaded.orderId) loaded else it } else current + loaded)
                }
            }
}
