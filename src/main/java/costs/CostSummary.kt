package costs

import android.content.Context
import com.teldevo.shared.common.costs.CostItemConverterSource
import com.teldevo.shared.common.model.orders.OrderCost
import com.teldevo.shared.common.model.price.PriceInfo
import com.teldevo.ui.screens.costs.components.OrderCostSource
import com.teldevo.ui.screens.costs.items.CostItem

/**
 * An order's costs as the rows of its cost list: the total, then the stay, the fees and services
 * booked or included, the fees due on arrival and the deposits.
 */
class CostSummary private constructor(private val source: CostItemConverterSource, private val skipEmpty: Boolean) {

    /** Leaves out the rows without a label. */
    fun forDisplay() = CostSummary(source, skipEmpty = true)

    @Suppress("UNUSED_PARAMETER")
    fun items(context: Context): List<CostItem> {
        val rows = mutableListOf<CostItem>()
        source.price?.let { rows += row(CostItem.ItemType.HEADER_TOTAL_PRICE, it) }
        source.travelPrice?.let { rows += row(CostItem.ItemType.TEXT_WITH_PRICE, it) }
        source.paymentFee?.let { rows += row(CostItem.ItemType.TEXT_WITH_PRICE, it) }
        listOf(
            source.bookedServices,
            source.includedServices,
            source.includedFees,
            source.serviceFees,
            source.feesOnArrival,
            source.specialFeesOnArrival,
            source.deposits,
            source.includedDeposits,
        ).forEach { list -> list.forEach { rows += row(CostItem.ItemType.TEXT_WITH_PRICE, it) } }
        return if (skipEmpty) rows.filter { it.text.isNotEmpty() } else rows
    }

    private fun row(type: CostItem.ItemType, info: PriceInfo) = CostItem(type, info.label.orEmpty(), info.price, info.description)

    companion object {
        fun of(cost: OrderCost) = CostSummary(OrderCostSource(cost), skipEmpty = false)
    }
}
