/*
 * Gives composables the current elevation sizes through a static composition local, which defaults
 * to values converted from ElevationDefaults.create().
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import tokens.ElevationDefaults

val LocalHtgElevation = staticCompositionLocalOf<HtgElevationInterface> {
    HtgElevationInterface.fromElevation(ElevationDefaults.create())
}

@Composable
@Stable
fun getHtgElevation(): HtgElevationInterface {
    return LocalHtgElevation.current
}
