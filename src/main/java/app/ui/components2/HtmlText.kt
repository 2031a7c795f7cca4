/*
 * Shows a Spanned string in a platform TextView hosted through AndroidView, so spans and links
 * keep their native behaviour. The composable's FontStyle is copied onto the view on every update,
 * covering size, color, line spacing, resource font, link color and alignment.
 */
package app.ui.components2

import android.text.Spanned
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.DensityConverter
import app.ui.modifier.composeModifier
import com.teldevo.ui.theme.foundation.FontStyle
import com.teldevo.ui.theme.foundation.LocalTextStyle
import com.teldevo.ui.theme.foundation.withLinkColor

@Composable
fun HtmlText(
    spanned: Spanned,
    modifier: SizeConstraintsModifier = SizeConstraintsModifier,
    textStyle: FontStyle = LocalTextStyle.current,
    selectable: Boolean = false,
    onLinkClick: (String) -> Boolean = { false },
) {
    // Extra line spacing is the line height minus the font size. For example, 20sp over 16sp adds
    // 4sp, converted to pixels, with a multiplier of 1.
    val lineSpacing = DensityConverter.toPixels((textStyle.lineHeight.value - textStyle.fontSize.value).sp)
    val linkColorArgb = withLinkColor(textStyle).color.toArgb()
    AndroidView(
        factory = {
            TextView(it).apply {
                // Without font padding, the only gap between lines is the spacing set in update.
                includeFontPadding = false
            }
        },
        update = {
            it.text = spanned
            it.textSize = textStyle.fontSize.value
            it.setTextColor(textStyle.color.toArgb())
            it.setLineSpacing(lineSpacing, 1f)
            (textStyle.font as? ResourceFont)?.let { font ->
                it.typeface = it.context.resources.getFont(font.resId)
            }
            it.setLinkTextColor(linkColorArgb)
            it.setTextIsSelectable(selectable)
            it.gravity =
                when (textStyle.textStyle.textAlign) {
                    // Any alignment other than Center or End falls back to START.
                    TextAlign.Center -> Gravity.CENTER
                    TextAlign.End -> Gravity.END
                    else -> Gravity.START
                }
            it.movementMethod = LinkClickMovementMethod(onLinkClick)
        },
        modifier = composeModifier(modifier)
    )
}
