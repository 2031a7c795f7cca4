/*
 * Holds every color a pill button uses and resolves them for its two styles, Primary and Basic.
 * create fills any omitted color from AppTheme and the current ripple theme, so it must run inside
 * composition. buttonColors changes only the background by style, and shares the content and
 * disabled colors across both. borderStroke gives the active border precedence over the style's
 * border.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package app.ui.components2

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose.AppTheme

/**
 * Because this is a data class, equality and copy cover all thirteen constructor colors, private
 * ones included.
 */
data class PillButtonColors(
    // Background Colors
    private val primaryBackgroundColor: Color,
    private val basicBackgroundColor: Color,

    // Border Colors
    private val primaryBorderColor: Color,
    private val basicBorderColor: Color,
    private val activeBorderColor: Color,

    val contentColor: Color,
    private val disabledBackgroundColor: Color,
    val disabledContentColor: Color,
    private val counterTextColor: Color,
    private val counterEnabledBackgroundColor: Color,
    private val counterDisabledBackgroundColor: Color,
    val progressIndicatorColor: Color,

    val rippleColor: Color,
) {
    companion object {
        /**
         * By default both Primary colors are Unspecified, so a default Primary button has no
         * border when inactive.
         */
        @Composable
        fun create(
            primaryBackgroundColor: Color = Color.Unspecified,
            basicBackgroundColor: Color = AppTheme.colors.gray.shade300,
            primaryBorderColor: Color = Color.Unspecified,
            basicBorderColor: Color = AppTheme.colors.gray.shade600,
            activeBorderColor: Color = AppTheme.colors.primary.shade500,
            contentColor: Color = AppTheme.colors.gray.shade700,
            disabledBackgroundColor: Color = AppTheme.colors.gray.shade600,
            disabledContentColor: Color = AppTheme.colors.gray.shade900,
            counterTextColor: Color = AppTheme.colors.gray.shade400,
            counterEnabledBackgroundColor: Color = AppTheme.colors.error.shade500,
            counterDisabledBackgroundColor: Color = AppTheme.colors.gray.shade900,
            progressIndicatorColor: Color = AppTheme.colors.gray.shade900,
            rippleColor: Color = LocalRippleTheme.current.defaultColor()
        ) =
            PillButtonColors(
                primaryBackgroundColor = primaryBackgroundColor,
                basicBackgroundColor = basicBackgroundColor,
                primaryBorderColor = primaryBorderColor,
                basicBorderColor = basicBorderColor,
                activeBorderColor = activeBorderColor,
                contentColor = contentColor,
                disabledBackgroundColor = disabledBackgroundColor,
                disabledContentColor = disabledContentColor,
                counterTextColor = counterTextColor,
                counterEnabledBackgroundColor = counterEnabledBackgroundColor,
                counterDisabledBackgroundColor = counterDisabledBackgroundColor,
                progressIndicatorColor = progressIndicatorColor,
                rippleColor = rippleColor,
            )

        /** The theme's pill colors, as [create] gives them with every default. */
        @Composable
        fun defaultColors() = create()
    }

    /** The looping label shown while toggled is drawn in the progress indicator's color. */
    val toggledTextColor: Color get() = progressIndicatorColor

    /**
     * These accessors return the same values as the public fields rippleColor, contentColor and
     * disabledContentColor.
     */
    fun rippleEffectColor(): Color = rippleColor

    fun enabledColor(): Color = contentColor

    fun disabledColor(): Color = disabledContentColor

    /**
     * border and templateColors are aliases that delegate to borderStroke and buttonColors
     * unchanged.
     */
    @Composable
    fun border(type: PillButtonStyle, active: Boolean): BorderStroke? = borderStroke(type, active)

    @Composable
    fun templateColors(type: PillButtonStyle): ButtonColors = buttonColors(type)

    /**
     * Built with Material's ButtonDefaults.buttonColors, so enabled and disabled states switch
     * between the two color pairs.
     */
    @Composable
    fun buttonColors(type: PillButtonStyle): ButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = when (type) {
                PillButtonStyle.Primary -> primaryBackgroundColor
                PillButtonStyle.Basic -> basicBackgroundColor
            },
            contentColor = contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor,
        )

    // An unspecified border color means the button has no border.
    @Composable
    fun borderStroke(type: PillButtonStyle, active: Boolean): BorderStroke? =
        when (val borderColor = if (active) activeBorderColor
        else {
            // The style is read only when inactive. For example, an inactive Basic button with
            // defaults gets a gray.shade600 border of width AppTheme.spacing.one1.
            when (type) {
                PillButtonStyle.Primary -> primaryBorderColor
                PillButtonStyle.Basic -> basicBorderColor
            }
        }) {
            Color.Unspecified -> null
            else -> BorderStroke(AppTheme.spacing.one1, borderColor)
        }

    /**
     * Lists every field in constructor order, including private colors that are otherwise hidden.
     */
    override fun toString(): String =
        "HtgPillButtonColors(primaryBackgroundColor=$primaryBackgroundColor" +
            ", basicBackgroundColor=$basicBackgroundColor" +
            ", primaryBorderColor=$primaryBorderColor" +
            ", basicBorderColor=$basicBorderColor" +
            ", activeBorderColor=$activeBorderColor" +
            ", contentColor=$contentColor" +
            ", disabledBackgroundColor=$disabledBackgroundColor" +
            ", disabledContentColor=$disabledContentColor" +
            ", counterTextColor=$counterTextColor" +
            ", counterEnabledBackgroundColor=$counterEnabledBackgroundColor" +
            ", counterDisabledBackgroundColor=$counterDisabledBackgroundColor" +
            ", progressIndicatorColor=$progressIndicatorColor" +
            ", rippleColor=$rippleColor)"
}
