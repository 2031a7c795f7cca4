/*
 * Defines the spacing token contract as twelve Dp values and maps a SpacingValues source onto it.
 * The mapping produces an HtgSpacingImpl that stores each converted value directly.
 */
package com.teldevo.ui.theme.foundation

import tokens.SpacingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
interface HtgSpacingInterface {

    val zero0: Dp

    val one1: Dp

    val two2: Dp

    val xxxSmall4: Dp

    val xxSmall8: Dp

    val xSmall12: Dp

    val small16: Dp

    val medium24: Dp

    val large32: Dp

    val xLarge40: Dp

    val xxLarge48: Dp

    val xxxLarge56: Dp

    /**
     * fromSpacing calls one SpacingValues accessor per field and converts its number with .dp, so
     * a small() of 16 becomes 16.dp in small16. The number in each field name is never checked
     * against the value it receives.
     */
    companion object {
        /**
         * Maps the spacing tokens to the [HtgSpacingInterface] contract.
         *
         * @param spacing the source of the spacing values.
         */
        internal fun fromSpacing(
            spacing: SpacingValues
        ): HtgSpacingInterface = HtgSpacingImpl(
            zero0 = spacing.zero().dp,
            one1 = spacing.one().dp,
            two2 = spacing.two().dp,
            xxxSmall4 = spacing.xxxSmall().dp,
            xxSmall8 = spacing.xxSmall().dp,
            xSmall12 = spacing.xSmall().dp,
            small16 = spacing.small().dp,
            medium24 = spacing.medium().dp,
            large32 = spacing.large().dp,
            xLarge40 = spacing.xLarge().dp,
            xxLarge48 = spacing.xxLarge().dp,
            xxxLarge56 = spacing.xxxLarge().dp,
        )
    }
}
