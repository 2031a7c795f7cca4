package map.marker

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.compose.HtgTheme

/**
 * The colours of a map marker popup: text on the popup and its fill ("shadow" paints) for search,
 * alternative and wish-list offers, each full when selected and dimmed otherwise.
 */
data class MarkerPopupColors(
    val mainText: Color,
    val altText: Color,
    val wishText: Color,
    val main: Color,
    val alt: Color,
    val wish: Color,
    val shadow: Color,
    val icon: Color,
    val border: Color,
) {
    /** Colours as ARGB ints for Paint; the dimmed ones at [DIM_ALPHA]. */
    data class MarkerPopupColorValues(
        val mainText: Int, val mainTextDim: Int,
        val altText: Int, val altTextDim: Int,
        val wishText: Int, val wishTextDim: Int,
        val shadow: Int,
        val mainShadow: Int, val mainShadowDim: Int,
        val altShadow: Int, val altShadowDim: Int,
        val wishShadow: Int, val wishShadowDim: Int,
        val icon: Int, val iconDim: Int,
        val border: Int,
    )

    fun values(): MarkerPopupColorValues = MarkerPopupColorValues(
        mainText.toArgb(), mainText.dim(),
        altText.toArgb(), altText.dim(),
        wishText.toArgb(), wishText.dim(),
        shadow.toArgb(),
        main.toArgb(), main.dim(),
        alt.toArgb(), alt.dim(),
        wish.toArgb(), wish.dim(),
        icon.toArgb(), icon.dim(),
        border.toArgb(),
    )

    private fun Color.dim(): Int = copy(alpha = alpha * DIM_ALPHA).toArgb()

    companion object {
        private const val DIM_ALPHA = 0.6f

        /** The theme's colours: primary for search offers, gray for alternatives, accent for wish-list ones. */
        @Composable
        fun create(): MarkerPopupColors = with(HtgTheme.colors) {
            MarkerPopupColors(
                mainText = gray.darkestShade,
                altText = gray.lightestShade,
                wishText = gray.darkestShade,
                main = primary.middle,
                alt = gray.faded,
                wish = accent.middle,
                shadow = Color.Black.copy(alpha = 0.3f),
                icon = gray.darkestShade,
                border = gray.middle,
            )
        }
    }
}
