/*
 * Draws an ImageProvider by branching on its subtype to Compose Image, Coil AsyncImage or
 * AccessibleImage, passing every branch the same modifier, alignment, scaling, alpha and color
 * filter. It also installs Coil's process-wide ImageLoader with SVG and animated-image decoders
 * plus a crossfade, and builds providers from Lottie theme assets and drawable resource ids.
 * Bitmap and request providers also supply their own filter quality, and request providers supply
 * their own loader, transform and error callback.
 */
package app.ui.components2

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.transition.CrossfadeTransition
import com.teldevo.ui.theme.foundation.LottieAsset
import modifiers.composeModifier
import resources.resolvePainter

/**
 * Draws the given provider in one composable, turning the theme modifier into a plain Compose
 * Modifier first.
 */
@Composable
fun provideImage(
    imageProvider: ImageProvider,
    imageModifier: ThemeModifier = ThemeModifier.Default,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {
    // The converted Modifier is computed once here and reused by each branch below.
    val modifier = imageModifier.composeModifier

    // Bitmap, vector and painter providers go to the matching Image overload; only the bitmap
    // branch forwards filterQuality.
    when (imageProvider) {
        is ImageProvider.BitmapImageProvider -> Image(
            bitmap = imageProvider.imageBitmap,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = imageProvider.filterQuality,
        )

        is ImageProvider.ImageVectorImageProvider -> Image(
            imageVector = imageProvider.imageVector,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )

        is ImageProvider.PainterImageProvider -> Image(
            painter = imageProvider.painter,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )

        is ImageProvider.RequestImageProvider -> {
            // Only the Data model is matched here; its raw data becomes the AsyncImage model,
            // loaded by the provider's own loader.
            when (val image = imageProvider.model) {
                is ImageProvider.RequestImageProvider.ImageModel.Data -> AsyncImage(
                    image.data,
                    contentDescription,
                    imageProvider.imageLoader,
                    modifier,
                    imageProvider.transform,
                    imageProvider.onError?.let { onError -> { state -> onError(state) } },
                    alignment,
                    contentScale,
                    alpha,
                    colorFilter,
                    imageProvider.filterQuality,
                )
            }
        }

        is ImageProvider.LottieImageProvider -> AccessibleImage(
            properties = imageProvider.lottieProperties,
            contentDescription = contentDescription,
            modifier = modifier,
        )
    }
}

/**
 * Installs a shared Coil ImageLoader for the current context and returns nothing; call it high in
 * the composition before relying on Coil's default loader.
 */
@Composable
fun provideImageLoader() {
    val context = LocalContext.current
    // Keyed on the context, so recompositions with the same context skip rebuilding and resetting
    // the loader.
    remember(context) {
        // Replaces Coil's singleton loader, so every later default request gets SVG support,
        // crossfades and, on SDK 28 or higher, the ImageDecoder-based decoder, otherwise the GIF
        // decoder.
        Coil.setImageLoader(
            ImageLoader.Builder(context)
                .components(
                    ComponentRegistry.Builder()
                        .add(SvgDecoder.Factory())
                        .apply {
                            // Decoder choice depends on the platform version.
                            if (Build.VERSION.SDK_INT >= 28) add(ImageDecoderDecoder.Factory()) else
                                add(GifDecoder.Factory())
                        }
                        .build(),
                )
                .transitionFactory(CrossfadeTransition.Factory())
                .build(),
        )
    }
}

/**
 * Wraps the asset's Lottie properties in a provider; the provider branch above then hands them to
 * AccessibleImage.
 */
@Composable
fun LottieAsset.imageProviderFromTheme(): ImageProvider.LottieImageProvider =
    ImageProvider.LottieImageProvider(lottieProperties = lottieProperties)

/**
 * Resolves a resource id to a painter and returns a provider that stays the same instance while
 * that painter stays equal.
 */
@Composable
fun resourcePainterProvider(resId: Int): ImageProvider.PainterImageProvider {
    val resolvedPainter = resolvePainter(resId = resId)
    return remember(resolvedPainter) { ImageProvider.PainterImageProvider(painter = resolvedPainter) }
}
