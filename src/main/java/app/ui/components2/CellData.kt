/*
 * Pairs a cell's composable content with its alignment, defaulting to center-start.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

data class CellData(
    val alignment: Alignment = Alignment.CenterStart,
    val content: @Composable () -> Unit,
)
