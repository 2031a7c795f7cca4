// Stands in for Accompanist Placeholder (com.google.accompanist.placeholder), which the registries
// here don't serve: a modifier that covers content with a shape in a placeholder colour while it
// loads, with an optional moving shimmer highlight on top.
package D1

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import kotlin.math.max

/** PlaceholderHighlight: what is drawn over the placeholder at an animation progress in 0..1. */
interface b_2 {
    fun brush(progress: Float, size: Size): Brush

    fun alpha(progress: Float): Float

    companion object
}

/** PlaceholderHighlight.shimmer(highlightColor). */
fun b_2.Companion.b(highlightColor: Color): b_2 = Shimmer(highlightColor)

/** A glow of the highlight colour that grows from the top-left corner, fading in and then out. */
private class Shimmer(private val highlightColor: Color) : b_2 {
    override fun brush(progress: Float, size: Size): Brush = Brush.radialGradient(
        colors = listOf(highlightColor.copy(alpha = 0f), highlightColor, highlightColor.copy(alpha = 0f)),
        center = Offset.Zero,
        radius = (max(size.width, size.height) * progress * 2).coerceAtLeast(0.01f),
    )

    override fun alpha(progress: Float): Float =
        if (progress <= MAX_ALPHA_AT) progress / MAX_ALPHA_AT else (1f - progress) / (1f - MAX_ALPHA_AT)

    private companion object {
        const val MAX_ALPHA_AT = 0.6f
    }
}

/** Modifier.placeholder(visible, color, shape, highlight): while visible, the shape in color (and the highlight) is drawn instead of the content. */
fun Modifier.d(visible: Boolean, color: Color, shape: Shape, highlight: b_2?): Modifier = composed {
    val progress by rememberInfiniteTransition(label = "placeholder").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1700, delayMillis = 200), RepeatMode.Restart),
        label = "placeholder",
    )
    drawWithContent {
        if (!visible) {
            drawContent()
        } else {
            val outline = shape.createOutline(size, layoutDirection, this)
            drawOutline(outline, color)
            if (highlight != null) drawOutline(outline, highlight.brush(progress, size), alpha = highlight.alpha(progress))
        }
    }
}
