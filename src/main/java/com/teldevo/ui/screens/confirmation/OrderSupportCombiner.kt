package com.teldevo.ui.screens.confirmation

import com.teldevo.shared.common.model.CustomerSupportInfo
import com.teldevo.shared.common.model.orders.Order
import io.reactivex.functions.BiFunction

// Only waits for the customer support info; the order is passed on unchanged.
internal object OrderSupportCombiner : BiFunction<Order, CustomerSupportInfo, Order> {
    /**
     * t2 is ignored; combining only delays the order until support info has emitted.
     */
    override fun apply(t1: Order, t2: CustomerSupportInfo): Order {
        return t1
    }
}
