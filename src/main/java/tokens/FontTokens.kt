package tokens

/** The twelve text styles of the theme. */
class FontTokens(
    val titleLarge: Token,
    val titleMedium: Token,
    val titleSmall: Token,
    val headingLarge: Token,
    val headingMedium: Token,
    val headingSmall: Token,
    val subHeadingLarge: Token,
    val subHeadingMedium: Token,
    val subHeadingSmall: Token,
    val textLarge: Token,
    val textMedium: Token,
    val textSmall: Token,
) {
    /** Font resource, weight (100..900), size and line height in sp. */
    class Token(val fontRes: Int, val weight: Int, val size: Int, val lineHeight: Int)
}

/** The weight a strong variation uses. */
class FontVariationTokens(val strong: Token) {
    class Token(val weight: Int)
}
