package priceinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import app.ui.offers.OfferPriceState

/**
 * An offer's price: the former price struck through, the discount (tapping it asks for its
 * explanation when [showDiscountInfo]), the price, its tax label and exact price; nothing without a price.
 */
@Composable
fun PriceInfoView(state: OfferPriceState, onDiscountInfoClick: () -> Unit, showDiscountInfo: Boolean) {
    val loaded = state as? OfferPriceState.Loaded ?: return
    Column {
        loaded.discount?.let { discount ->
            discount.strikedPrice?.let { Text(it, textDecoration = TextDecoration.LineThrough) }
            Text(discount.label, if (showDiscountInfo) Modifier.clickable(onClick = onDiscountInfoClick) else Modifier)
        }
        Text(loaded.priceString)
        listOfNotNull(loaded.periodLabelResId, loaded.exactPriceString).forEach { Text(it) }
    }
}
