package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Default implementation of [HtgSpacingInterface] that directly stores every spacing token.
 */
@Immutable
internal data class HtgSpacingImpl(
    override val zero0: Dp,
    override val one1: Dp,
    override val two2: Dp,
    override val xxxSmall4: Dp,
    override val xxSmall8: Dp,
    override val xSmall12: Dp,
    override val small16: Dp,
    override val medium24: Dp,
    override val large32: Dp,
    override val xLarge40: Dp,
    override val xxLarge48: Dp,
    override val xxxLarge56: Dp
) : HtgSpacingInterface
