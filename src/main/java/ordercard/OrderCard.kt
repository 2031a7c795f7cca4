package ordercard

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.booking.banner.OrderCardUi
import app.ui.layout.HtgModifier

/** The order card, opening the order when tapped. */
@Composable
fun OrderCard(orderCard: OrderCardUi, onClick: () -> Unit) =
    app.booking.banner.OrderCard(orderCard, HtgModifier.then(Modifier.clickable(onClick = onClick)))
