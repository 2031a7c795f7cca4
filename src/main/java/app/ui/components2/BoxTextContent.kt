package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.compose.AppTheme
import app.ui.layout.BoxAlignModifier

/**
 * Box content showing the current title, or an empty text when there is none.
 */
internal fun boxTextContent(
    color: Color,
    title: MutableState<String?>
): @Composable BoxAlignModifier.() -> Unit = {
    val str = title.value
    ThemedText(
        text = str ?: "",
        style = AppTheme.typography.body,
        color = color
    )
}
