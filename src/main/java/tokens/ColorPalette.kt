package tokens

/**
 * Raw colour tokens of a theme: five accent scales and one gray scale, each entry a hex string.
 */
interface ColorPalette {
    val isLight: Boolean

    fun primary(): ScaleTokens
    fun accent(): ScaleTokens
    fun success(): ScaleTokens
    fun warning(): ScaleTokens
    fun error(): ScaleTokens
    fun gray(): ColorSetTokens

    /** One colour token, "#rrggbb". */
    interface ColorToken {
        val hex: String
    }

    /** Five steps of one accent colour, from the darkest to the lightest. */
    interface ScaleTokens {
        val dark: ColorToken
        val normal: ColorToken
        val light: ColorToken
        val extraLight: ColorToken
        val superLight: ColorToken
    }

    /** Six gray steps: text colour first, surface colour last. */
    interface ColorSetTokens {
        val lightest: ColorToken
        val default: ColorToken
        val middle: ColorToken
        val faded: ColorToken
        val strong: ColorToken
        val darkest: ColorToken
    }
}
