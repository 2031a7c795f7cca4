/*
 * Renders a booking notification banner as one rounded row: a calendar icon, a column with a
 * title, a subtitle and an outlined action button, and a close button at the end. It holds no
 * state of its own, so every tap goes to the single `onActionClicked` callback, tagged with a
 * different `OrderThankYouEvents.BannerEvent`. The caller decides what each event does, including
 * removing the banner.
 */
package app.booking.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.resources.R
import app.ui.compose.HtgTheme
import app.ui.compose.stringResource
import app.ui.components2.ButtonSize
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import app.ui.components2.HtgText
import app.ui.components2.IconButtonModifier
import app.ui.components2.SelectableIconButton
import app.ui.components2.SpacerComponent
import app.ui.icons.glyphs.calendarAdd
import app.ui.icons.glyphs.close
import app.ui.icons.sets.standard
import app.ui.icons.sizes.medium
import app.ui.layout.HtgColumn
import app.ui.layout.HtgRow
import app.ui.layout.Modifier3
import app.ui.layout.ThemedModifier
import com.teldevo.feature.orderthankyou.OrderThankYouEvents
import com.teldevo.ui.theme.foundation.htgSpacing
import iconmodifier.ContentColor
import iconmodifier.HtgIconRow
import iconmodifier.IconSize
import iconmodifier.SizeModifier

/**
 * The default callback does nothing, so without a handler both buttons are inert.
 */
@Composable
public fun BookingNotificationBanner(
    onActionClicked: (event: OrderThankYouEvents.BannerEvent) -> Unit = {},
) {
    // The row pads only its start and bottom; the children add the top space, and the close
    // button's own padding supplies the end space.
    HtgRow(
        modifier = ThemedModifier
            .fillMaxWidth()
            .background(color = HtgTheme.colors.primary.background, shape = HtgTheme.shapes.large)
            .padding(start = HtgTheme.spacing.small16, bottom = HtgTheme.spacing.small16),
        verticalAlignment = Alignment.Top,
    ) {
        // The 16 top padding matches the text column's top padding, so the icon lines up with the
        // title.
        HtgIconRow(
            icon = HtgTheme.icons.standard.medium.calendarAdd,
            iconSize = IconSize.XLarge,
            contentColor = ContentColor.GrayExtraDarkColor,
            contentDescription = null,
            modifier = SizeModifier.padding(top = HtgTheme.spacing.small16),
        )
        SpacerComponent(width = HtgTheme.spacing.small16)
        // Weight 1F gives the column all width left over by the icon, spacer and close button,
        // which pins the close button to the row's end.
        HtgColumn(
            modifier = Modifier3
                .weight(
                    weight = 1F,
                ).padding(
                    top = HtgTheme.spacing.small16,
                ),
        ) {
            HtgText(
                text = stringResource(R.string.app_booking_notification_banner_title),
                color = HtgTheme.localTypeScale.color(),
            )
            SpacerComponent(height = HtgTheme.spacing.xxxSmall4)
            HtgText(
                text = stringResource(R.string.app_booking_notification_banner_subtitle),
                color = HtgTheme.localTypeScale.secondaryColor(),
            )
            SpacerComponent(height = HtgTheme.spacing.small16)
            // Sends `ActionClicked`; the banner stays visible unless the caller removes it.
            HtgButton(
                onClick = {
                    onActionClicked(OrderThankYouEvents.BannerEvent.ActionClicked)
                },
                title = stringResource(R.string.app_booking_notification_banner_button_title),
                style = ButtonStyle.PrimaryOutline,
                size = ButtonSize.Small,
            )
        }
        // Sends `CloseClicked` through the same callback; the banner itself does not hide, so
        // dismissal depends on the caller handling this event.
        SelectableIconButton(
            onClick = {
                onActionClicked(OrderThankYouEvents.BannerEvent.CloseClicked)
            },
            modifier = IconButtonModifier.padding(
                htgSpacing.small16,
            ),
            iconSize = IconSize.Large,
            icon = HtgTheme.icons.standard.medium.close,
            iconContentColor = ContentColor.GrayDarkColor,
            contentDescription = null,
        )
    }
}
