/*
 * Maps each button style to its visual parameters: colors, horizontal padding, text style, ripple,
 * icon size and border. Every member reads the current AppTheme, so each value is resolved inside
 * composition from a style and, where needed, a ButtonSize. Colors and border depend on the style
 * alone, while padding and icon size depend on both style and size. Flat and Text draw no
 * background and get no side padding.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package app.ui.components2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import theme.AppTheme
import com.teldevo.ui.theme.foundation.withStrongColor
import ripple.ColorRippleTheme

enum class ButtonStyle {
    Accent,
    Primary,
    PrimaryOutline,
    Neutral,
    NeutralOutline,
    Flat,
    Text;

    @Composable
    private fun getSpacing(size: ButtonSize): Dp = when (this) {
        Flat,
        Text,
        -> AppTheme.spacing.zero0

        else -> when (size) {
            ButtonSize.Normal -> AppTheme.spacing.small16
            ButtonSize.Small -> AppTheme.spacing.xxSmall8
        }
    }

    @Composable
    fun buttonColors(): ButtonColors {
        val colors = AppTheme.colors

        // Each style with a fill or outline shares the same gray disabled pair, so a disabled
        // Primary looks like a disabled Neutral; Flat and Text keep an unspecified background when
        // disabled and fade content to gray.main.
        return when (this) {
            Accent -> ButtonDefaults.buttonColors(
                backgroundColor = colors.accent.main(),
                contentColor = colors.gray.contrast(),
                disabledBackgroundColor = colors.gray.subtle(),
                disabledContentColor = colors.gray.muted(),
            )

            Primary -> ButtonDefaults.buttonColors(
                backgroundColor = colors.primary.main(),
                contentColor = colors.gray.contrast(),
                disabledBackgroundColor = colors.gray.subtle(),
                disabledContentColor = colors.gray.muted(),
            )

            PrimaryOutline -> ButtonDefaults.buttonColors(
                backgroundColor = Color.Unspecified,
                contentColor = colors.primary.main(),
                disabledBackgroundColor = colors.gray.subtle(),
                disabledContentColor = colors.gray.muted(),
            )

            Neutral -> ButtonDefaults.buttonColors(
                backgroundColor = colors.gray.strong(),
                contentColor = colors.gray.contrast(),
                disabledBackgroundColor = colors.gray.subtle(),
                disabledContentColor = colors.gray.muted(),
            )

            NeutralOutline -> ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = colors.gray.strong(),
                disabledBackgroundColor = colors.gray.subtle(),
                disabledContentColor = colors.gray.muted(),
            )

            Flat -> ButtonDefaults.buttonColors(
                backgroundColor = Color.Unspecified,
                contentColor = colors.primary.main(),
                disabledBackgroundColor = Color.Unspecified,
                disabledContentColor = colors.gray.main(),
            )

            Text -> ButtonDefaults.buttonColors(
                backgroundColor = Color.Unspecified,
                contentColor = colors.gray.muted(),
                disabledBackgroundColor = Color.Unspecified,
                disabledContentColor = colors.gray.main(),
            )
        }
    }

    @Composable
    fun contentPadding(size: ButtonSize): PaddingValues = getSpacing(size).let {
        PaddingValues(
            start = it,
            top = AppTheme.spacing.zero0,
            end = it,
            bottom = AppTheme.spacing.zero0,
        )
    }

    @Composable
    fun contentColor(size: ButtonSize, color: Color) = when (size) {
        ButtonSize.Normal -> AppTheme.localTypeScale.button()
        ButtonSize.Small -> AppTheme.localTypeScale.buttonSmall()
    }.withStrongColor()
        .withColor(color)

    @Composable
    fun rippleTheme(color: Color): RippleTheme = ColorRippleTheme(color)

    @Composable
    fun iconSize(size: ButtonSize): Dp = when (size) {
        ButtonSize.Normal -> when (this) {
            Accent,
            Primary,
            PrimaryOutline,
            Neutral,
            NeutralOutline,
            -> AppTheme.spacing.xxLarge48

            Flat,
            Text,
            -> AppTheme.spacing.large32
        }

        ButtonSize.Small -> AppTheme.spacing.large32
    }

    @Composable
    fun borderStroke(color: Color): BorderStroke? = when (this) {
        PrimaryOutline, NeutralOutline -> BorderStroke(AppTheme.spacing.one1, SolidColor(color))

        Accent,
        Primary,
        Neutral,
        Flat,
        Text,
        -> null
    }
}
