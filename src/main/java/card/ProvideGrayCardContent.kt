/*
 * Gives gray cards a content colour that their children read through LocalGrayCardContentColor.
 */
package card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The content colour on gray cards; unspecified outside the theme. */
val LocalGrayCardContentColor: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color.Unspecified }

@Composable
fun ProvideGrayCardContent(color: Color, content: @Composable () -> Unit) {
    // Inside content, reads of LocalGrayCardContentColor give color; outside any provider they
    // give Color.Unspecified.
    CompositionLocalProvider(LocalGrayCardContentColor provides color, content = content)
}
