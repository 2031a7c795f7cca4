/*
 * Immutable holder for the small, medium and large elevations in Dp, compared by value as a data
 * class.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
internal data class HtgElevationImpl(
    override val small: Dp,
    override val medium: Dp,
    override val large: Dp
) : HtgElevationInterface
