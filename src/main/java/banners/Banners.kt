package banners

import androidx.compose.runtime.Composable
import app.booking.banner.BookingNotificationBanner
import app.ui.compose.HtgTheme
import app.ui.components2.HtgText
import app.ui.layout.HtgModifier
import event.UiEvent

/** A bordered note under the order card. */
@Composable
fun NoticeCard(text: String) {
    HtgText(
        text = text,
        modifier = HtgModifier.fillMaxWidth()
            .border(HtgTheme.spacing.one1, HtgTheme.colors.gray.border, HtgTheme.shapes.large)
            .padding(HtgTheme.spacing.small16),
        style = HtgTheme.typography.body,
    )
}

/** The thank-you screen's promotion: the banner asking to turn notifications on. */
@Composable
fun PromotionCard(onEvent: (UiEvent) -> Unit) {
    BookingNotificationBanner(onActionClicked = onEvent)
}
