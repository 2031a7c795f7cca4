/*
 * Immutable holder for the zero, small, medium and large radii in Dp, compared by value as a data
 * class.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
internal data class HtgRadiusImpl(
    override val zero: Dp,
    override val small: Dp,
    override val medium: Dp,
    override val large: Dp
) : HtgRadiusInterface
