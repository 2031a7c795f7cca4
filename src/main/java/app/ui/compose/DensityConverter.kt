package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit

/** Converts theme units to pixels at the current density. */
object DensityConverter {
    @Composable
    @ReadOnlyComposable
    fun toPixels(value: TextUnit): Float = with(LocalDensity.current) { value.toPx() }
}
