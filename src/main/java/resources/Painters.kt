package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.ui.compose.ThemeResourceResolver

/** The painter of a drawable resource. */
@Composable
fun resolvePainter(resId: Int): Painter = ThemeResourceResolver.resolvePainter(resId)
