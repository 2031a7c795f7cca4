package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Five shades of one colour held as snapshot state, in token order: defaultShade is the darkest
 * step and darkest the lightest (the surface end of the scale). The other names the tree reads
 * map onto these five.
 */
abstract class AbstractColorPalette(
    defaultShade: Color,
    middle: Color,
    faded: Color,
    strong: Color,
    darkest: Color,
) {
    var defaultShade: Color by mutableStateOf(defaultShade, structuralEqualityPolicy())
    var middle: Color by mutableStateOf(middle, structuralEqualityPolicy())
    var faded: Color by mutableStateOf(faded, structuralEqualityPolicy())
    var strong: Color by mutableStateOf(strong, structuralEqualityPolicy())
    var darkestShadeOfScale: Color by mutableStateOf(darkest, structuralEqualityPolicy())


    val main: Color get() = middle
    val base: Color get() = middle
    val value: Color get() = defaultShade
    val color: Color get() = middle
    val text: Color get() = middle
    val dark: Color get() = defaultShade
    val icon: Color get() = defaultShade
    val variant: Color get() = faded
    val light: Color get() = faded
    val lighter: Color get() = strong
    val background: Color get() = darkestShadeOfScale
    val onMain: Color get() = darkestShadeOfScale
    val shade500: Color get() = middle

    fun main(): Color = middle
    fun strong(): Color = strong
    fun value(): Color = defaultShade
    fun light(): Color = faded
    fun outline(): Color = faded
    fun subtle(): Color = faded
}
