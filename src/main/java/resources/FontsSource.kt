package resources

/** The type scale tokens, under the package the theme root imports them from. */
typealias FontsSource = tokens.FontsSource

/** The font variation tokens: strong is bold. */
object FontVariationsSource {
    fun fontVariations(): tokens.FontVariationTokens = tokens.FontVariationTokens(tokens.FontVariationTokens.Token(700))

    fun defaults(): tokens.FontVariationTokens = fontVariations()
}
