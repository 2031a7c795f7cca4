package app.ui.components2

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier
import app.ui.modifier.withModifier

/** Where an image comes from, under the names the screens build it with (see [ImageProvider]). */
object ImageSource {
    /** An image loaded from a URL. */
    object Url {
        @Composable
        fun remember(url: String): ImageProvider = ImageProvider.RequestImageProvider.url(url)
    }

    /** An image from a drawable resource. */
    object Resource {
        @Composable
        fun of(@DrawableRes resId: Int): ImageProvider = ImageProvider.RequestImageProvider.resource(resId)
    }
}

/** Draws [image] (see [provideImage]) with any modifier chain of the design system. */
@Composable
fun HtgImage(
    image: ImageProvider,
    modifier: ModifierFactory = HtgImageModifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
) = provideImage(image, ThemeModifier.Default.withModifier<ThemeModifier>(modifier.composeModifier()), contentDescription, contentScale = contentScale)

/** [HtgImage] under the name the booking card uses. */
@Composable
fun RequestImage(
    image: ImageProvider,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Fit,
    modifier: ModifierFactory = HtgImageModifier,
) = HtgImage(image, modifier, contentDescription, contentScale)
