/*
 * Builds an option row: a full-width box holding two rows that a custom measure policy places. The
 * start row has optional leading content, a title and an optional subtitle. The end row has an
 * optional badge and a control chosen by the ControlState. OptionItem wraps plain strings as
 * AnnotatedString and forwards everything to OptionItemContent, which draws the row and passes the
 * enabled flag to every child. The two remember helpers build the BadgeValue for the badge and
 * keep it across recompositions.
 */
package app.ui.components2

import app.icons.arrows.arrows
import app.icons.chevrons.chevronRight
import app.icons.regular
import app.ui.compose.HtgTheme
import iconmodifier.ContentColor
import iconmodifier.HtgIcon
import iconmodifier.IconSize
import app.ui.layout.HtgBox
import app.ui.layout.HtgColumn
import app.ui.layout.HtgColumnModifier
import app.ui.layout.HtgModifier
import app.ui.layout.HtgRow
import app.ui.layout.HtgRowModifier
import app.ui.text.AnnotatedString
import com.teldevo.ui.theme.foundation.toDisabled
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Layout

@Composable
fun OptionItem(
    onClick: () -> Unit,
    title: String,
    type: ControlState,
    modifier: HtgModifier = HtgModifier,
    enabled: Boolean = true,
    subtitle: String? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingBadgeValue: BadgeValue? = null,
) {
    // Arguments are passed by position, so their order must match OptionItemContent's parameter
    // list. A null subtitle stays null, so no caption or spacer is drawn.
    OptionItemContent(
        onClick,
        AnnotatedString(title),
        type,
        modifier,
        enabled,
        subtitle?.let { AnnotatedString(it) },
        leadingContent,
        trailingBadgeValue,
    )
}


@Composable
fun OptionItemContent(
    onClick: () -> Unit,
    title: AnnotatedString,
    type: ControlState,
    modifier: HtgModifier = HtgModifier,
    enabled: Boolean = true,
    subtitle: AnnotatedString? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingBadgeValue: BadgeValue? = null,
) {
    val boxModifier = with(HtgModifier) {
        // The modifier is reassigned only when enabled, so a disabled item keeps just fillMaxWidth
        // and a tap never reaches onClick.
        var clickableModifier: HtgModifier = fillMaxWidth()
        // Only an enabled item reacts to clicks.
        if (enabled) {
            clickableModifier = with(clickableModifier) { clickable(onClick = onClick) }
        }
        // The caller's modifier comes after the click handler and before the vertical padding of
        // spacing small16.
        clickableModifier.then(modifier).padding(vertical = HtgTheme.spacing.small16)
    }
    HtgBox(modifier = boxModifier) {
        // The start and end rows are placed by OptionItemMeasurePolicy.
        Layout(
            content = {
                HtgRow(
                    modifier = with(HtgRowModifier) { fillMaxWidth() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (leadingContent != null) {
                        // Leading content is drawn at 0.6 alpha when disabled. It and the gap
                        // after it appear only when leadingContent is given, so a row without it
                        // starts right at the title.
                        HtgBox(
                            modifier = with(HtgModifier) { alpha(if (enabled) 1f else 0.6f) }
                        ) {
                            leadingContent()
                        }
                        Spacer(
                            width = HtgTheme.spacing.small16,
                        )
                    }
                    HtgColumn {
                        val titleStyle = HtgTheme.localTypeScale.body

                        // The title uses the body style, turned into its disabled form by
                        // toDisabled when the item is disabled.
                        HtgText(
                            text = title,
                            style = if (!enabled) titleStyle.toDisabled() else titleStyle,
                        )
                        if (subtitle != null) {
                            Spacer(
                                height = HtgTheme.spacing.two2
                            )
                            // The caption colour is extra-dark gray when enabled and medium gray
                            // when disabled. The two-step spacer above it exists only when there
                            // is a subtitle.
                            HtgText(
                                text = subtitle,
                                style = HtgTheme.localTypeScale.caption.withColor(
                                    if (enabled) HtgTheme.colors.gray.extraDark else HtgTheme.colors.gray.medium
                                ),
                            )
                        }
                    }
                }
                HtgRow(
                    modifier = with(HtgRowModifier) { fillMaxWidth() },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When trailingBadgeValue is null the whole badge block is skipped and only
                    // the control sits at the end.
                    if (trailingBadgeValue != null) {
                        // The selected indicator and its spacer appear only for a badge whose
                        // isSelected is true.
                        if (trailingBadgeValue.isSelected) {
                            SelectedIndicator(enabled)
                            Spacer(
                                width = HtgTheme.spacing.two2
                            )
                        }
                        // The text column has weight 1f, so it takes the row's leftover width and
                        // the control stays at the far end.
                        HtgColumn(modifier = HtgColumnModifier.weight(1f)) {
                            HtgText(
                                text = trailingBadgeValue.text,
                                style = HtgTheme.localTypeScale.body.withColor(
                                    if (enabled) HtgTheme.colors.gray.extraDark else HtgTheme.colors.gray.medium
                                ),
                            )
                        }
                        Spacer(
                            width = HtgTheme.spacing.two2
                        )
                    }
                    // Navigation draws a chevron whose colour follows enabled. RadioButton and
                    // Switch read selected and checked from the state object and also receive
                    // enabled.
                    when (type) {
                        is ControlState.Navigation -> {
                            HtgIcon(
                                HtgTheme.icons.regular.arrows.chevronRight,
                                IconSize.Medium,
                                if (enabled) ContentColor.GrayExtraDarkColor else ContentColor.GrayDarkColor,
                            )
                        }

                        is ControlState.RadioButton -> {
                            RadioButton(type.selected, enabled)
                        }

                        is ControlState.Switch -> {
                            Switch(type.checked, enabled = enabled)
                        }
                    }
                }
            },
            measurePolicy = OptionItemMeasurePolicy,
        )
    }
}

/**
 * remember is keyed on value and isSelected, so each recomposition returns the same AnnotatedValue
 * until one key changes. For example, turning isSelected from false to true creates a new object.
 */
@Composable
fun rememberOptionState(
    value: AnnotatedString,
    isSelected: Boolean = false,
): BadgeValue = remember(value, isSelected) {
    BadgeValue.AnnotatedValue(value, isSelected)
}

/**
 * This works like rememberOptionState but wraps a plain String in a StringValue.
 */
@Composable
fun rememberStringOptionState(
    value: String,
    isSelected: Boolean = false,
): BadgeValue = remember(value, isSelected) {
    BadgeValue.StringValue(value, isSelected)
}
