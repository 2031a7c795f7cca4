/*
 * Holds one text style as an immutable value, turns it into a Compose TextStyle, and derives new
 * styles with copy. A derived style can take a new colour, a FontVariation merged on top, bold
 * weight, or the theme's disabled gray. textStyle, textStyle(), asTextStyle and textStyleOf all
 * lead to toTextStyle. create builds a style from a font token and a colour, with size and line
 * height in sp.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle as ComposeFontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.sp
import app.ui.compose.HtgTheme
import tokens.FontTokens

/** A font file in res/font and the weight it is drawn with. */
@Immutable
data class FontResource(val resId: Int, val weight: FontWeight)

/**
 * One text style of the theme: font, size, line height, colour and decorations.
 */
@Immutable
data class FontStyle(
    val fontResource: FontResource,
    val fontSize: TextUnit,
    val lineHeight: TextUnit,
    val color: Color,
    val underline: Boolean = false,
    val strikeThrough: Boolean = false,
    val italic: Boolean = false,
) {
    /**
     * A new FontFamily is built on each access from the single font file and its weight.
     */
    val font: FontFamily get() = FontFamily(Font(fontResource.resId, fontResource.weight))

    val textStyle: TextStyle get() = toTextStyle()

    fun textStyle(): TextStyle = toTextStyle()

    /**
     * Underline and strike-through combine into one decoration; with both false, none is applied.
     */
    fun toTextStyle(): TextStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontFamily = font,
        fontWeight = fontResource.weight,
        fontStyle = if (italic) ComposeFontStyle.Italic else ComposeFontStyle.Normal,
        textDecoration = TextDecoration.combine(
            listOfNotNull(
                TextDecoration.Underline.takeIf { underline },
                TextDecoration.LineThrough.takeIf { strikeThrough },
            )
        ),
    )

    fun withColor(color: Color): FontStyle = copy(color = color)

    /** Applies only what the variation sets: colour, decorations, size change and weight. */
    fun withVariation(variation: FontVariation): FontStyle = copy(
        fontResource = variation.fontWeight?.let { fontResource.copy(weight = it) } ?: fontResource,
        color = if (variation.color.isSpecified) variation.color else color,
        underline = underline || variation.underline,
        strikeThrough = strikeThrough || variation.strikeThrough,
        italic = italic || variation.italic,
        fontSize = if (variation.fontSize.isSpecified && variation.fontSize.value != 0f) {
            (fontSize.value + variation.fontSize.value).sp
        } else {
            // The size change is added: a 14.sp style with a 2.sp variation becomes 16.sp, while
            // an unspecified or zero change keeps 14.sp. The flags are OR'ed, so a variation can
            // add underline, strike-through or italic but never remove them.
            fontSize
        },
    )

    companion object {
        // Weight comes from the token's number, and size and line height from its values read as
        // sp; the flags stay false.
        fun create(token: FontTokens.Token, color: Color): FontStyle = FontStyle(
            fontResource = FontResource(token.fontRes, FontWeight(token.weight)),
            fontSize = token.size.sp,
            lineHeight = token.lineHeight.sp,
            color = color,
        )
    }
}

/** The style in the gray.faded colour the theme uses for disabled text. */
@Composable
fun FontStyle.toDisabled(): FontStyle = withColor(HtgTheme.colors.gray.faded)

@Composable
fun FontStyle.inverted(): FontStyle = withInvertedColor()

/** Bold weight of the same font. */
fun FontStyle.bold(): FontStyle = copy(fontResource = fontResource.copy(weight = FontWeight.Bold))

fun FontStyle.asTextStyle(): TextStyle = toTextStyle()

fun textStyleOf(style: FontStyle): TextStyle = style.toTextStyle()
