package pricing

import com.teldevo.model.search.jm.details.price.JmPriceDetailsItem
import com.teldevo.shared.common.model.price.PriceInfo
import content.format

/** One cost line: its label, the formatted price and the details text. */
fun JmPriceDetailsItem.toPriceInfo(): PriceInfo = PriceInfo(label, price?.label, details?.format())

/** The cost lines of a breakdown list; none when the list is absent. */
fun List<JmPriceDetailsItem>?.toPriceInfoList(): List<PriceInfo> = orEmpty().map { it.toPriceInfo() }
