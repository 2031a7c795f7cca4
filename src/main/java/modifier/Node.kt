package modifier

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import app.ui.compose.HtgTheme
import com.teldevo.ui.theme.foundation.HtgShapeProvider

/** A raised surface node: the shadow of [elevation] and the theme surface, both in [shape]. */
fun Modifier.node(elevation: Dp, shape: HtgShapeProvider): Modifier = composed {
    shadow(elevation, shape.shape).background(HtgTheme.colors.gray.surface, shape.shape)
}
