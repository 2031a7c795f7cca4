package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import tokens.FontVariationTokens

/**
 * A change to a FontStyle: each attribute left at its default leaves the style's own value.
 * fontSize is added to the style's size.
 */
@Immutable
data class FontVariation(
    val color: Color = Color.Unspecified,
    val underline: Boolean = false,
    val strikeThrough: Boolean = false,
    val italic: Boolean = false,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
) {
    /** The variation as a Compose text style: only what it sets. */
    val textStyle: androidx.compose.ui.text.TextStyle
        get() = androidx.compose.ui.text.TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = if (italic) androidx.compose.ui.text.font.FontStyle.Italic else null,
            textDecoration = androidx.compose.ui.text.style.TextDecoration.combine(
                listOfNotNull(
                    androidx.compose.ui.text.style.TextDecoration.Underline.takeIf { underline },
                    androidx.compose.ui.text.style.TextDecoration.LineThrough.takeIf { strikeThrough },
                )
            ),
        )

    companion object {
        fun create(token: FontVariationTokens.Token): FontVariation =
            FontVariation(fontWeight = FontWeight(token.weight))
    }
}
