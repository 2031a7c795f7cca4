/*
 * Bundles the settings for drawing a Lottie animation into one immutable value that is itself a
 * LottieImageSource, so code expecting an image source can take these options directly.
 * getLottieProperties returns the same instance unchanged.
 */
package app.ui.components2

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.teldevo.ui.theme.foundation.LottieImageSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

data class LottieProperties(
    public val composition: LottieComposition?,
    public val progress: () -> Float,
    public val outlineMasksAndMattes: Boolean = false,
    public val applyOpacityToLayers: Boolean = false,
    public val enableMergePaths: Boolean = false,
    public val renderMode: RenderMode = RenderMode.AUTOMATIC,
    public val maintainOriginalImageBounds: Boolean = false,
    public val dynamicProperties: LottieDynamicProperties? = null,
    public val alignment: Alignment = Alignment.Center,
    public val contentScale: ContentScale = ContentScale.Fit,
    public val clipToCompositionBounds: Boolean = true,
    public val fontMap: Map<*, *>? = null,
    public val asyncUpdates: AsyncUpdates = AsyncUpdates.AUTOMATIC
): LottieImageSource {

    /**
     * Returns the receiver itself, not a copy, so the result equals this value field for field.
     */
    @Composable
    override fun getLottieProperties(): LottieProperties {
        return this
    }

    /**
     * Uses its own label in place of the data-class text; progress prints as the lambda object
     * because it is never invoked here.
     */
    override fun toString(): String {
        return "HtgLottieProperties(composition=$composition, progress=$progress, " +
            "outlineMasksAndMattes=$outlineMasksAndMattes, applyOpacityToLayers=$applyOpacityToLayers, " +
            "enableMergePaths=$enableMergePaths, renderMode=$renderMode, " +
            "maintainOriginalImageBounds=$maintainOriginalImageBounds, dynamicProperties=$dynamicProperties, " +
            "alignment=$alignment, contentScale=$contentScale, clipToCompositionBounds=$clipToCompositionBounds, " +
            "fontMap=$fontMap, asyncUpdates=$asyncUpdates)"
    }

}
