/*
 * Declares three elevation sizes in Dp. Its companion's fromElevation builds them from raw token
 * values by applying .dp to each one, so a token of 4 becomes 4.dp and keeps its size.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tokens.ElevationValues

@Immutable
interface HtgElevationInterface {
    val small: Dp
    val medium: Dp
    val large: Dp

    companion object {
        internal fun fromElevation(elevation: ElevationValues): HtgElevationInterface {
            return HtgElevationImpl(
                small = elevation.small.dp,
                medium = elevation.medium.dp,
                large = elevation.large.dp
            )
        }
    }
}
