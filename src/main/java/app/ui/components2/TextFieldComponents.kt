/*
 * Provides a search-field input description, a shared search icon and a themed text field built on
 * BasicTextField. The field draws its own decoration: a background in the field's shape, an
 * optional border tied to the field's interaction source, and a padded row. That row holds an
 * optional start icon and the text area, with a slot shown under the text while it is empty.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.icons3.SearchIcons
import iconmodifier.ContentColor
import iconmodifier.HtgIcon
import iconmodifier.IconSize
import icons.IconSet

/** What a search field edits: for now a text [Input] with its keyboard settings. */
sealed class SearchFieldType {
    /**
     * Input carries both the value and its change callback, so the caller owns the text state.
     */
    class Input(
        val text: String,
        val onTextChange: (String) -> Unit,
        val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        val keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) : SearchFieldType()
}

/** The search field's modifier chain with nothing applied. */
val SearchFieldModifier.Companion.DEFAULT: SearchFieldModifier get() = SearchFieldModifier

/** Icons the fields share. */
object SharedIcons {
    /** The magnifier at the start of a search field. */
    @Composable
    fun Search(iconSize: IconSize = IconSize.Medium, contentColor: ContentColor = ContentColor.GrayDarkColor) =
        HtgIcon(SearchIcons.of(IconSet), iconSize, contentColor)
}

/**
 * A one-field text input on the theme's field background: [actionIconStart] before the text, and
 * [content] (e.g. a hint) under the text while it is empty; [borderless] leaves out the border box.
 */
@Composable
fun TextField(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: TextFieldModifier = TextFieldModifier,
    enabled: Boolean = true,
    actionIconStart: (@Composable () -> Unit)? = null,
    borderless: Boolean = false,
    content: @Composable () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
) {
    // Colours and shape are read once and shared by the background, the text style and the border.
    val colors = TextFieldTheme.textFieldColors(enabled)
    val shape = TextFieldTheme.mediumShape()
    // One remembered interaction source goes to both BasicTextField and the border, so the border
    // can react to this field's focus and press state. A new source on every recomposition would
    // lose that state.
    val interactionSource = remember { MutableInteractionSource() }
    BasicTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier.composeModifier,
        enabled = enabled,
        textStyle = TextFieldTheme.textStyle(enabled, colors),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Box(Modifier.background(colors.backgroundColor(enabled).value, shape.shape)) {
                if (!borderless) {
                    // The border is composed first inside the Box, so the padded row is drawn
                    // above it. textFieldBorderContent returns a composable, which is invoked at
                    // once.
                    textFieldBorderContent(enabled, false, interactionSource, colors, shape)()
                }
                Row(Modifier.padding(TextFieldTheme.paddingValues()), verticalAlignment = Alignment.CenterVertically) {
                    if (actionIconStart != null) {
                        actionIconStart()
                        // The gap between icon and text appears only when there is an icon.
                        Spacer(Modifier.width(TextFieldTheme.xxSmallSpacing()))
                    }
                    // Weight 1 gives the text area all the row width left after the icon.
                    Box(Modifier.weight(1f)) {
                        // The slot is composed before innerTextField, so the text field is drawn
                        // above it. The slot disappears as soon as the text is non-empty.
                        if (text.isEmpty()) content()
                        innerTextField()
                    }
                }
            }
        },
    )
}
