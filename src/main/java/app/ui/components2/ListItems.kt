/*
 * Builds three small themed pieces. The first is a list row: a Row with an optional leading slot
 * and a weighted column for the texts. The second is a spacer shortcut that forwards named width
 * and height to HtgSpacer. The third wraps the material TextField. Spacing, type scale and field
 * colours are read from HtgTheme and TextFieldTheme during composition, so they follow the active
 * theme.
 */
package app.ui.components2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import app.ui.compose.HtgTheme
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier
import com.teldevo.ui.theme.foundation.withFadedColor

/** Kinds of list rows. */
enum class ListItemType {
    /** A row of body text with an optional secondary line. */
    Default,
}

/**
 * A list row: [leadingContent], then [text] with [secondaryText] faded under it. With [onClick]
 * the whole row is a button.
 */
@Composable
fun HtgListItem(
    text: String,
    onClick: (() -> Unit)? = null,
    type: ListItemType = ListItemType.Default,
    modifier: ModifierFactory = HtgModifier,
    secondaryText: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
) {
    // The type scale is read once and reused for both text lines below.
    val fonts = HtgTheme.localTypeScale
    // Order matters here: clickable comes before padding, so the touch area and ripple include the
    // vertical padding. With no onClick an empty Modifier is chained, so the row gets no click
    // semantics at all.
    Row(
        modifier.composeModifier()
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(role = Role.Button, onClick = onClick) else Modifier)
            .padding(vertical = HtgTheme.spacing.xSmall12),
        horizontalArrangement = Arrangement.spacedBy(HtgTheme.spacing.small16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When given, the leading slot sits before the texts, separated by the small16 gap that
        // spacedBy puts between children.
        leadingContent?.invoke()
        // Weight 1 gives the text column all the width left after the leading content, so long
        // text wraps instead of widening the row.
        Column(Modifier.weight(1f)) {
            BasicText(text, style = fonts.body.toTextStyle())
            // Only null skips the second line; an empty string still composes an empty caption.
            if (secondaryText != null) {
                BasicText(secondaryText, style = fonts.caption.withFadedColor().toTextStyle())
            }
        }
    }
}

/** Empty space of [height] and/or [width] (see [HtgSpacer]). */
@Composable
fun spacer(height: Dp = Dp.Unspecified, width: Dp = Dp.Unspecified) = HtgSpacer(width = width, height = height)

/**
 * A themed text field for [value]: [placeholderText] while empty, growing from [minLines] to
 * [maxLines]; focus changes go to [onFocusChanged].
 */
@Composable
fun textFieldWithState(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholderText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onFocusChanged: (FocusState) -> Unit = {},
) {
    // The same colour set feeds both textStyle and the field, so text and field colours agree for
    // the enabled state.
    val colors = TextFieldTheme.textFieldColors(enabled)
    // The placeholder lambda is built only when placeholderText is non-null; null leaves TextField
    // with no placeholder slot. The focus callback is appended after the caller's modifier.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.onFocusChanged(onFocusChanged),
        enabled = enabled,
        textStyle = TextFieldTheme.textStyle(enabled, colors),
        placeholder = placeholderText?.let { text -> { BasicText(text) } },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        minLines = minLines,
        shape = TextFieldTheme.mediumShape().shape,
        colors = colors,
    )
}
