package com.teldevo.ui.theme.foundation

import androidx.compose.ui.graphics.Color

/**
 * A palette whose shades can be replaced in place, so readers of the state recompose.
 */
interface CheckoutState {
    val defaultColor: Color

    fun setDefaultColor(color: Color)

    /** Copies every shade of [other] into this palette. */
    fun assign(other: CheckoutState)

    /** Same as [assign]. */
    fun updateFrom(other: CheckoutState) = assign(other)
}
