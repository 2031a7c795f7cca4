/*
 * Implements the design tokens' palette interface with plain values. Each accessor returns the
 * scale passed to the constructor, and Color only carries a hex string, with no parsing or
 * checking.
 */
package design

import tokens.ColorPalette as ColorPaletteTokens

/**
 * The palette theme.AppTheme builds: five colour scales, a gray scale and whether it is a light theme.
 */
class ColorPalette(
    private val primary: ColorScale,
    private val accent: ColorScale,
    private val success: ColorScale,
    private val warning: ColorScale,
    private val error: ColorScale,
    private val gray: GreyScale,
    override val isLight: Boolean,
) : ColorPaletteTokens {
    override fun primary() = primary
    override fun accent() = accent
    override fun success() = success
    override fun warning() = warning
    override fun error() = error
    override fun gray() = gray

    /**
     * The hex string is kept exactly as given.
     */
    class Color(override val hex: String) : ColorPaletteTokens.ColorToken

    class ColorScale(
        override val dark: Color,
        override val normal: Color,
        override val light: Color,
        override val extraLight: Color,
        override val superLight: Color,
    ) : ColorPaletteTokens.ScaleTokens

    /**
     * Six steps, from lightest to darkest, where ColorScale has five.
     */
    class GreyScale(
        override val lightest: Color,
        override val default: Color,
        override val middle: Color,
        override val faded: Color,
        override val strong: Color,
        override val darkest: Color,
    ) : ColorPaletteTokens.ColorSetTokens
}
