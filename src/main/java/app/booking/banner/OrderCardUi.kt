/*
 * Renders a booking confirmation card as a cropped header image stacked above a bordered details
 * panel. OrderCard builds a column clipped to the theme's large shape. Inside it, the image box
 * sits first and the content box second, and the content box's border reuses the same shape with
 * square top corners so it meets the image flush. OrderCardContent reads each value from the order
 * card and shows the guests block and each check-in or check-out time only when that value is
 * non-null. Private extension helpers format the guest count and time strings, and the only
 * remembered state is the header image URL.
 */
package app.booking.banner

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.teldevo.feature.orderthankyou.OrderThankYouEvents
import com.teldevo.shared.common.model.Image
import com.teldevo.ui.theme.foundation.HtgShapeProvider
import com.teldevo.ui.theme.foundation.withFadedColor
import com.teldevo.ui.theme.foundation.withStrongColor
import app.format.GuestFormatter
import app.model.GuestCount
import app.resources.Strings
import app.ui.compose.HtgTheme
import app.ui.compose.stringResource
import app.ui.layout.BoxModifier
import app.ui.layout.ContentWrapper
import app.ui.layout.HtgBox
import app.ui.layout.HtgBoxScope
import app.ui.layout.HtgColumn
import app.ui.layout.HtgModifier
import app.ui.layout.HtgRow
import app.ui.components2.HtgText
import app.ui.components2.ImageModifier
import app.ui.components2.ImageProvider
import app.ui.components2.RequestImage
import app.ui.components2.SpacerComponent
import components.TextModifier
import app.ui.icon.HtgIcon
import app.ui.icon.HtgIconColor
import app.ui.icon.HtgIconSize
import iconmodifier.IconSize
import app.ui.icons.outline
import app.ui.icons.sets.accommodation
import app.ui.icons.assets.vector
import kotlin.collections.firstOrNull

@Composable
fun OrderCard(
    orderCard: OrderThankYouEvents.OrderCard,
    modifier: HtgModifier = HtgModifier,
) {
    // Clip and background use the same large shape, so the image's top corners are rounded along
    // with the card's outline.
    HtgColumn(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(orderCardShape())
                .background(HtgTheme.colors.gray.background, orderCardShape()),
    ) {
        // With aspect ratio 1.7 the height is derived from the width, for example 340 wide gives
        // 200 tall.
        HtgBox(
            modifier =
                BoxModifier
                    .aspectRatio(1.7f)
                    .fillMaxWidth(),
        ) {
            OrderCardImage(orderCard.images())
        }
        // Theme values are captured here in the composable scope so the anonymous shape provider
        // below can use them from its plain property initializer.
        val borderWidth = HtgTheme.spacing.one1
        val borderColor = HtgTheme.colors.gray.border
        val largeShape = HtgTheme.shapes.large
        HtgBox(
            modifier =
                BoxModifier
                    .border(
                        borderWidth,
                        borderColor,
                        // Large shape with square top corners
                        object : HtgShapeProvider {
                            // The cast requires the theme's large shape to be a
                            // RoundedCornerShape, and any other Shape throws here. Zeroing only
                            // the top corners keeps the bottom rounding, which matches the card's
                            // clip shape.
                            override val shape: Shape =
                                (largeShape.shape as RoundedCornerShape).copy(
                                    topStart = ZeroCornerSize,
                                    topEnd = ZeroCornerSize,
                                )
                        },
                    )
                    .fillMaxWidth(),
        ) {
            OrderCardContent(orderCard)
        }
    }
}

/**
 * Returns the theme's large shape, which OrderCard uses for both its clip and its background.
 */
@Composable
fun orderCardShape(): HtgShapeProvider = HtgTheme.shapes.large

/**
 * Lays out the sections top to bottom: booking code, details, the title beside an accommodation
 * icon, optional guests, then check-in and check-out side by side.
 */
@Composable
private fun OrderCardContent(orderCard: OrderThankYouEvents.OrderCard) {
    HtgColumn(
        modifier =
            HtgModifier
                .padding(
                    horizontal = HtgTheme.spacing.xxSmall8,
                    vertical = HtgTheme.spacing.xSmall12,
                ),
    ) {
        HtgText(
            text = stringResource(Strings.app_order_thank_you_label_booking_code),
            textStyle = HtgTheme.typography.small.withFadedColor(),
        )
        ContentWrapper {
            HtgText(
                text = orderCard.bookingCode(),
                textStyle = HtgTheme.typography.normal.withStrongColor(),
            )
        }
        SpacerComponent(size = HtgTheme.spacing.small16)

        HtgText(
            text = stringResource(Strings.app_order_thank_you_label_details),
            textStyle = HtgTheme.typography.small.withFadedColor(),
        )
        // maxLines = 1 keeps long details on a single line, and the same limit applies to the
        // title and the guests text.
        HtgText(
            text = orderCard.details(),
            textStyle = HtgTheme.typography.normal,
            maxLines = 1,
        )
        HtgRow(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription leaves the icon without an accessibility label, and the
            // title text beside it carries the meaning.
            HtgIcon(
                icon = HtgTheme.icons.outline.accommodation.vector,
                size = IconSize.Small,
                color = HtgIconColor.Default,
                contentDescription = null,
            )
            HtgText(
                text = orderCard.title(),
                modifier = TextModifier.padding(horizontal = HtgTheme.spacing.xxxSmall4),
                textStyle = HtgTheme.typography.normal,
                maxLines = 1,
            )
        }
        SpacerComponent(size = HtgTheme.spacing.small16)

        // The label, the value and the trailing spacer all sit inside the let block, so a null
        // guest count leaves no empty gap before the dates.
        orderCard.guests()?.let {
            HtgText(
                text = stringResource(Strings.app_order_thank_you_label_guests),
                textStyle = HtgTheme.typography.small.withFadedColor(),
            )
            HtgText(
                text = it.formatGuests(),
                textStyle = HtgTheme.typography.normal,
                maxLines = 1,
            )
            SpacerComponent(size = HtgTheme.spacing.small16)
        }

        // Each column gets weight 1f, so check-in and check-out split the row width equally
        // whatever their text lengths.
        HtgRow {
            HtgColumn(
                modifier = HtgModifier.weight(1f),
            ) {
                HtgText(
                    text = stringResource(Strings.app_order_thank_you_label_check_in),
                    textStyle = HtgTheme.typography.small.withFadedColor(),
                )
                HtgText(
                    text = orderCard.checkInDate(),
                    textStyle = HtgTheme.typography.normal.withStrongColor(),
                )
                // The from and to times are independent, and if both are null the column shows
                // only the label and the date.
                orderCard.checkInTimeFrom()?.let {
                    HtgText(
                        text = it.formatTimeFrom(),
                        textStyle = HtgTheme.typography.normal,
                    )
                }
                orderCard.checkInTimeTo()?.let {
                    HtgText(
                        text = it.formatTimeTo(),
                        textStyle = HtgTheme.typography.normal,
                    )
                }
            }
            HtgColumn(
                modifier = HtgModifier.weight(1f),
            ) {
                HtgText(
                    text = stringResource(Strings.app_order_thank_you_label_check_out),
                    textStyle = HtgTheme.typography.small.withFadedColor(),
                )
                HtgText(
                    text = orderCard.checkOutDate(),
                    textStyle = HtgTheme.typography.normal.withStrongColor(),
                )
                orderCard.checkOutTimeFrom()?.let {
                    HtgText(
                        text = it.formatTimeFrom(),
                        textStyle = HtgTheme.typography.normal,
                    )
                }
                orderCard.checkOutTimeTo()?.let {
                    HtgText(
                        text = it.formatTimeTo(),
                        textStyle = HtgTheme.typography.normal,
                    )
                }
            }
        }
    }
}

/**
 * Reads LocalContext, so it can only run during composition. It passes adults, openRoom, children
 * and infants to GuestFormatter in that order.
 */
@Composable
private fun GuestCount.formatGuests(): String {
    return LocalContext.current.let {
        GuestFormatter.format(
            it,
            adults(),
            openRoom(),
            children(),
            infants(),
        )
    }
}

/**
 * Substitutes the time into the localized template, ignoring case. For example, a template "From
 * [TIME]" with "14:00" gives "From 14:00", and a template without the placeholder comes back
 * unchanged.
 */
@Composable
private fun String.formatTimeFrom(): String {
    return stringResource(Strings.app_order_thank_you_time_from_label)
        .replace(oldValue = "[TIME]", newValue = this, ignoreCase = true)
}

/**
 * Works the same way as formatTimeFrom but uses the "to" template.
 */
@Composable
private fun String.formatTimeTo(): String {
    return stringResource(Strings.app_order_thank_you_time_to_label)
        .replace(oldValue = "[TIME]", newValue = this, ignoreCase = true)
}

@Composable
private fun HtgBoxScope.OrderCardImage(
    images: List<Image>?,
) {
    // Keyed on the images list, so the URL is recomputed only when a different list arrives. A
    // null list, an empty list or a missing medium size gives an empty URL through orEmpty.
    val imageUrl = remember(images) { images?.firstOrNull()?.medium.orEmpty() }
    // matchParentSize fills the aspect-ratio box without changing its size, and Crop scales the
    // image to cover that box and trims the overflow.
    RequestImage(
        image = ImageProvider.Remote.from(imageUrl),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = ImageModifier.matchParentSize(),
    )
}
