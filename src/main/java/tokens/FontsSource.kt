/*
 * Builds the theme's twelve text styles from one font resource. Titles, headings and sub-headings
 * use the bold weight, and the text styles use the regular weight.
 */
package tokens

import com.teldevo.R

/**
 * The theme's type scale. Every style uses the app font in res/font; the weight picks regular or bold.
 */
object FontsSource {
    /**
     * Weights on the 100..900 scale that FontTokens.Token takes.
     */
    private const val REGULAR = 400
    private const val BOLD = 700

    /**
     * Returns a new FontTokens on each call. In every style the line height is larger than the
     * size, for example textSmall puts 12 sp text on 16 sp lines.
     */
    fun fonts(): FontTokens = FontTokens(
        titleLarge = FontTokens.Token(R.font.htg_font, BOLD, 32, 40),
        titleMedium = FontTokens.Token(R.font.htg_font, BOLD, 28, 36),
        titleSmall = FontTokens.Token(R.font.htg_font, BOLD, 24, 32),
        headingLarge = FontTokens.Token(R.font.htg_font, BOLD, 22, 28),
        headingMedium = FontTokens.Token(R.font.htg_font, BOLD, 20, 26),
        headingSmall = FontTokens.Token(R.font.htg_font, BOLD, 18, 24),
        subHeadingLarge = FontTokens.Token(R.font.htg_font, BOLD, 17, 24),
        subHeadingMedium = FontTokens.Token(R.font.htg_font, BOLD, 16, 22),
        subHeadingSmall = FontTokens.Token(R.font.htg_font, BOLD, 14, 20),
        textLarge = FontTokens.Token(R.font.htg_font, REGULAR, 16, 24),
        textMedium = FontTokens.Token(R.font.htg_font, REGULAR, 14, 20),
        textSmall = FontTokens.Token(R.font.htg_font, REGULAR, 12, 16),
    )
}
