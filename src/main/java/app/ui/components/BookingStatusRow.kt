/*
 * Draws a full-width status banner for a booking item, or nothing when the item is null. A status
 * of "bookedOut" or "fallback" selects primary colours, and any other status selects success
 * colours. The icon comes from the item's image URL, and the description is shown as rich text
 * when present.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.booking.BookingItem
import app.icons.IconResolver
import app.icons.loading.load
import app.icons.mapping.toIcon
import app.iconsets.IconSource
import app.mapping.rememberRichTextOf
import app.ui.compose.HtgTheme
import app.ui.components2.HtgModifier
import app.ui.components2.HtgSpacer
import app.ui.components2.HtgText
import app.ui.layout.HtgRow
import app.ui.layout.ThemedModifier
import app.url.ImageUrlParser
import iconmodifier.ContentColor
import iconmodifier.HtgIcon
import iconmodifier.IconSize

@Composable
fun BookingStatusRow(item: BookingItem?, onStatus: (String) -> Unit = {}) {
    if (item != null) {
        // Runs on every recomposition with a non-null item, not just once.
        onStatus(item.status)
        val backgroundColor =
            (if (item.status.isUnavailable()) HtgTheme.colors.primary else HtgTheme.colors.success).base
        val contentColor =
            if (item.status.isUnavailable()) ContentColor.PrimaryColor else ContentColor.SuccessColor

        HtgRow(
            modifier = ThemedModifier
                .background(color = backgroundColor)
                .paddingXY(HtgTheme.spacing.medium24, HtgTheme.spacing.xxSmall8)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HtgIcon(
                // Falls back to the default icon when the image URL is missing or cannot be parsed
                item.imageUrl?.let {
                    try {
                        ImageUrlParser.parse(it).toIcon()
                    } catch (e: Exception) {
                        null
                    }
                }
                    ?: IconSource.resolve(IconResolver.resolve(HtgTheme.states))
                        .load(),
                IconSize.XLarge,
                contentColor,
                null,
            )
            HtgSpacer(horizontalSpacing = HtgTheme.spacing.xxSmall8)
            // No text is drawn when the description is null or the rich-text conversion yields
            // null. The spacer still stays after the icon.
            item.description
                ?.rememberRichTextOf()
                ?.let {
                    HtgText(
                        it,
                        HtgModifier.fillMaxWidth(),
                        HtgTheme.localTypeScale.fontStyle,
                    )
                }
        }
    }

}

/**
 * The match is exact and case-sensitive, so a null status or a value such as "BookedOut" gets the
 * success colours.
 */
private fun String?.isUnavailable() =  this == "bookedOut" || this == "fallback"
