/*
 * Draws a rounded informational row: an optional square image at the start, a text column in the
 * middle, and an optional trailing control chosen by `consent.type`. The `AnnotatedString`
 * overload does all the drawing, and the `String` overload only wraps its text and forwards every
 * argument. `consent.type` drives several separate decisions. With `Navigate` the whole row
 * becomes the tap target, content is centred vertically, the `primary`/`secondary` buttons are
 * suppressed and a plain arrow icon is drawn. With `Close` the buttons stay and a tappable close
 * icon is added.
 */
package app.ui.components2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import com.teldevo.ui.theme.foundation.emphasized
import app.ui.components2.DialogAction.DialogActionType as ActionType
import glyphs.arrowRightIcon
import glyphs.closeIcon
import iconresolver.resolveIcons
import iconmodifier.ContentColor
import iconmodifier.HtgIcon as Icon
import iconmodifier.IconSize
import iconsets.iconSet
import layout.HtgColumn
import app.ui.layout.HtgRow
import layout.background
import layout.border
import layout.clip
import modifiers.append
import modifiers.toElement
import app.ui.compose.HtgTheme

@Composable
fun InfoRow(
    body: AnnotatedString,
    modifier: BannerModifier = BannerModifier.defaultModifier,
    illustration: Illustration = Illustration.Default,
    title: String? = null,
    action: InfoRowVisual? = null,
    primary: Fonts? = null,
    secondary: Fonts? = null,
    consent: ConsentRepository? = null,
) {
    // One shape is reused for the background, the border and the click clip, so all three follow
    // the same rounded corners.
    val large = HtgTheme.shapes.large

    // A null tint means the row is drawn without a border.
    val tint = illustration.tint()

    var rowModifier = Modifier
        .append(modifier.toElement())
        .background(illustration.backgroundColor(), large)
    if (tint != null) {
        rowModifier = rowModifier.border(HtgTheme.spacing.one1, tint, large)
    }
    // The row is clickable only when the type is `Navigate` and `consent.action` is non-null. The
    // clip comes before `clickable` so the press feedback stays inside the rounded shape.
    if (consent?.type == ActionType.Navigate) {
        consent.action?.let {
            rowModifier = rowModifier.clip(large).clickable(onClick = it)
        }
    }

    HtgRow(
        modifier = rowModifier.padding(HtgTheme.spacing.small16),
        verticalAlignment = when (consent?.type) {
            ActionType.Navigate -> Alignment.CenterVertically
            else -> Alignment.Top
        },
    ) {
        // `InfoRowVisual.Image` is the only handled case. The start spacer is added only when a
        // visual is present, so the text starts flush otherwise.
        if (action != null) {
            when (action) {
                is InfoRowVisual.Image -> {
                    HtgImage(
                        provider = action.imageProvider(),
                        modifier = Modifier
                            .size(HtgTheme.spacing.xxLarge48)
                            .clip(HtgTheme.shapes.medium),
                        scale = ContentScale.Crop
                    )
                }
            }
            Spacer(width = HtgTheme.spacing.small16)
        }

        // Weight 1 gives the column all width left over after the image and trailing control,
        // which pushes the trailing control to the end.
        HtgColumn(modifier = Modifier.weight(1f)) {
            title?.also {
                HtgText(
                    title,
                    color = HtgTheme.colors.text.emphasized(),
                )
            }

            // The gap under the title appears only when a title exists, so a body-only row has no
            // empty space on top.
            if (title != null) {
                Spacer(height = HtgTheme.spacing.xxxSmall4)
            }

            HtgText(
                body,
                color = HtgTheme.colors.text,
            )

            // Buttons need at least one of `primary`/`secondary`, and they are never drawn in a
            // `Navigate` row, where the row itself handles taps.
            if (primary != null || secondary != null) {
                if (consent?.type != ActionType.Navigate) {
                    Spacer(height = HtgTheme.spacing.small16)
                    HtgRow(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        primary?.let {
                            // `weight(1f, fill = false)` lets the buttons share and shrink within
                            // the available width without being stretched to fill it.
                            HtgButton(
                                onClick = primary.onClick,
                                text = primary.text,
                                modifier = Modifier.weight(1f, fill = false),
                                type = illustration.primaryButtonType(),
                                size = SpacingSize.Small,
                            )
                        }

                        // The spacer goes only between two buttons, so a single button has no
                        // trailing gap.
                        if (primary != null && secondary != null) {
                            Spacer(width = HtgTheme.spacing.small16)
                        }

                        secondary?.let {
                            HtgButton(
                                onClick = secondary.onClick,
                                text = secondary.text,
                                modifier = Modifier.weight(1f, fill = false),
                                type = illustration.secondaryButtonType(),
                                size = SpacingSize.Small,
                            )
                        }
                    }
                }
            }
        }

        // A spacer always separates the text column from the trailing control whenever `consent`
        // is present.
        if (consent != null) {
            Spacer(width = HtgTheme.spacing.small16)
            when (consent.type) {
                ActionType.Navigate -> {
                    // This icon is decorative; the tap is handled by the row's `clickable` set
                    // above.
                    Icon(
                        icon = arrowRightIcon(iconSet(resolveIcons(HtgTheme.states))),
                        size = IconSize.Small,
                        contentColor = ContentColor.GrayDark
                    )
                }
                ActionType.Close -> {
                    // The close button invokes `consent.action` itself, since a `Close` row is not
                    // clickable as a whole.
                    HtgIconButton(
                        action = consent.action,
                        icon = closeIcon(iconSet(resolveIcons(HtgTheme.states))),
                        size = IconSize.Small,
                        contentColor = ContentColor.GrayDark,
                    )
                }
            }
        }
    }
}

/**
 * Plain-text convenience overload; it wraps `body` in an `AnnotatedString` and changes nothing
 * else.
 */
@Composable
fun InfoRow(
    body: String,
    modifier: BannerModifier = BannerModifier.defaultModifier,
    illustration: Illustration = Illustration.Default,
    title: String? = null,
    action: InfoRowVisual? = null,
    primary: Fonts? = null,
    secondary: Fonts? = null,
    consent: ConsentRepository? = null,
) {
    InfoRow(
        body = AnnotatedString(body),
        modifier = modifier,
        illustration = illustration,
        title = title,
        action = action,
        primary = primary,
        secondary = secondary,
        consent = consent,
    )
}
