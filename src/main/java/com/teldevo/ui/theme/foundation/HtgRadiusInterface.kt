/*
 * Declares four corner radius sizes in Dp. Its companion's fromRadius turns raw token values into
 * Dp with .dp, so a token of 8 becomes 8.dp, one field at a time.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tokens.RadiusValues

@Immutable
interface HtgRadiusInterface {
    val zero: Dp
    val small: Dp
    val medium: Dp
    val large: Dp

    companion object {
        internal fun fromRadius(radius: RadiusValues): HtgRadiusInterface {
            return HtgRadiusImpl(
                zero = radius.zero.dp,
                small = radius.small.dp,
                medium = radius.medium.dp,
                large = radius.large.dp
            )
        }
    }
}
