/*
 * Exposes Coil and Lottie to the image components under this package. ImageLoaders hands out
 * Coil's loader for a context, Transformations supplies an identity transform for Coil painter
 * load states, and ImageBase forwards every argument unchanged to lottie-compose's
 * LottieAnimation. No state is kept here; the loader and the composition come from the caller or
 * from Coil.
 */
package app.ui.image

import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.Coil
import coil.compose.AsyncImagePainter
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieDynamicProperties

/** The app's image loader (Coil). */
typealias ImageLoader = coil.ImageLoader

/**
 * Coil.imageLoader returns Coil's single app-wide loader, so each call with any context yields the
 * same instance.
 */
object ImageLoaders {
    /** The loader the theme installs for the app (see provideImageLoader). */
    fun forContext(context: Context): ImageLoader = Coil.imageLoader(context)
}

/**
 * Passing this as a painter transform keeps each load state (loading, success, error) exactly as
 * Coil reports it.
 */
object Transformations {
    /** Leaves every load state as it is. */
    fun noop(): (AsyncImagePainter.State) -> AsyncImagePainter.State = { it }
}

/** Draws a Lottie composition at the given progress (lottie-compose's LottieAnimation). */
@Composable
fun ImageBase(
    composition: LottieComposition?,
    progress: () -> Float,
    modifier: Modifier = Modifier,
    outlineMasksAndMattes: Boolean = false,
    applyOpacityToLayers: Boolean = false,
    enableMergePaths: Boolean = false,
    renderMode: RenderMode = RenderMode.AUTOMATIC,
    maintainOriginalImageBounds: Boolean = false,
    dynamicProperties: LottieDynamicProperties? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    clipToCompositionBounds: Boolean = true,
    fontMap: Map<*, *>? = null,
    asyncUpdates: AsyncUpdates = AsyncUpdates.AUTOMATIC,
) {
    // The cast to Map<String, Typeface> is unchecked because of generic erasure, so a map with
    // other key or value types passes here and fails only when Lottie reads an entry.
    @Suppress("UNCHECKED_CAST")
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier,
        outlineMasksAndMattes = outlineMasksAndMattes,
        applyOpacityToLayers = applyOpacityToLayers,
        enableMergePaths = enableMergePaths,
        renderMode = renderMode,
        maintainOriginalImageBounds = maintainOriginalImageBounds,
        dynamicProperties = dynamicProperties,
        alignment = alignment,
        contentScale = contentScale,
        clipToCompositionBounds = clipToCompositionBounds,
        fontMap = fontMap as Map<String, Typeface>?,
        asyncUpdates = asyncUpdates,
    )
}
