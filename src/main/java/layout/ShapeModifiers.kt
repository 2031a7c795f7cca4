package layout

import androidx.compose.foundation.background as composeBackground
import androidx.compose.foundation.border as composeBorder
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip as composeClip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.teldevo.ui.theme.foundation.HtgShapeProvider

/* Compose's background, border and clip with a theme shape (HtgTheme.shapes). */

fun Modifier.background(color: Color, shape: HtgShapeProvider): Modifier = composeBackground(color, shape.shape)

fun Modifier.border(width: Dp, color: Color, shape: HtgShapeProvider): Modifier = composeBorder(width, color, shape.shape)

fun Modifier.clip(shape: HtgShapeProvider): Modifier = composeClip(shape.shape)
