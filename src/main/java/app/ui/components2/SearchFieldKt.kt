/*
 * Builds a single-line, borderless search text field with a large leading search icon. The text,
 * change callback and keyboard settings come from the Input variant of SearchFieldType, and an
 * optional label is drawn in faded body text.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import app.ui.compose.AppTheme
import app.ui.modifier.composeModifier
import app.ui.modifier.updateComposeModifier
import com.teldevo.ui.theme.foundation.withFadedColor
import iconmodifier.IconSize

@Composable
fun SearchField(
    label: String? = null,
    htgSearchFieldType: SearchFieldType,
    modifier: SearchFieldModifier = SearchFieldModifier.DEFAULT,
) {
    // A when used as an expression with no else compiles only if Input covers every
    // SearchFieldType, and the branch narrows the type so its fields can be read.
    val inputType = when (htgSearchFieldType) {
        is SearchFieldType.Input -> htgSearchFieldType
    }
    TextField(
        text = inputType.text,
        onTextChange = inputType.onTextChange,
        modifier = updateComposeModifier(TextFieldModifier) { modifier.composeModifier } as TextFieldModifier,
        actionIconStart = {
            SharedIcons.Search(
                iconSize = IconSize.Large,
            )
        },
        borderless = true,
        content = {
            if (label != null) {
                // The label is drawn only when it is non-null, so with a null label the content
                // slot stays empty.
                AppText(
                    style = AppTheme.typeScale.body.withFadedColor(),
                    text = label,
                )
            }
        },
        keyboardOptions = inputType.keyboardOptions,
        keyboardActions = inputType.keyboardActions,
        singleLine = true,
    )
}
