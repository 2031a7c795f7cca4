/*
 * Models where an image comes from: an in-memory bitmap, a vector, a painter, Lottie properties,
 * or a request resolved by an ImageLoader. RequestImageProvider can only be created through its
 * Factory composables. The resource entry point turns a drawable id into an android.resource Uri
 * string and passes it to url, so both paths produce a Data model holding a String. Factory
 * defaults read LocalContext, so these calls must run during composition.
 */
package app.ui.components2

import android.content.ContentResolver
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import app.ui.image.ImageLoader
import app.ui.image.ImageLoaders
import app.ui.image.Transformations

sealed class ImageProvider {
    /** A remote image by URL (see [RequestImageProvider.url]). */
    object Remote {
        @Composable
        fun from(url: String): RequestImageProvider = RequestImageProvider.url(url)
    }

    data class BitmapImageProvider(
        val imageBitmap: ImageBitmap,
        val filterQuality: FilterQuality
    ) :
        ImageProvider()

    data class ImageVectorImageProvider(
        val imageVector: ImageVector
    ) :
        ImageProvider()

    data class PainterImageProvider(
        val painter: Painter
    ) :
        ImageProvider()

    data class LottieImageProvider(
        val lottieProperties: LottieProperties
    ) :
        ImageProvider()

    /**
     * The private constructor forces construction through Factory; a null onError means no error
     * transformation was supplied.
     */
    class RequestImageProvider private constructor(
        val model: ImageModel,
        val imageLoader: ImageLoader,
        val transform: Transformation,
        val onError: Transformation?,
        val filterQuality: FilterQuality
    ) : ImageProvider() {
        sealed class ImageModel {
            /**
             * Data holds Any, but the factories shown here only ever store a String.
             */
            data class Data(
                val data: Any
            ) : ImageModel()
        }

        companion object Factory {
            @Composable
            fun resource(
                @DrawableRes resId: Int,
                transform: Transformation = Transformations.noop(),
                onError: Transformation? = null,
                imageLoader: ImageLoader = ImageLoaders.forContext(LocalContext.current),
                filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
            ): RequestImageProvider {
                // The Uri uses the package name as authority and the type then entry name as path,
                // so a drawable entry named icon gives the path drawable/icon.
                val resourceUri = resourceUri(resId)
                val resourceUrl = resourceUri.toString()
                return url(resourceUrl, transform, onError, imageLoader, filterQuality)
            }

            @Composable
            fun url(
                url: String,
                transform: Transformation = Transformations.noop(),
                onError: Transformation? = null,
                imageLoader: ImageLoader = ImageLoaders.forContext(LocalContext.current),
                filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
            ): RequestImageProvider {
                val model = RequestImageProvider.ImageModel.Data(url)
                return RequestImageProvider(model, imageLoader, transform, onError, filterQuality)
            }

            // Builds an android.resource Uri for the resource, remembered per resource id.
            @Composable
            private fun resourceUri(resId: Int): Uri {
                val context = LocalContext.current
                // Keyed on resId only, so a new Context with the same id reuses the cached Uri; an
                // unknown id makes the Resources lookups throw NotFoundException.
                return remember(resId) {
                    val resources = context.resources
                    Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(resources.getResourcePackageName(resId))
                        .appendPath(resources.getResourceTypeName(resId))
                        .appendPath(resources.getResourceEntryName(resId))
                        .build()
                }
            }
        }
    }
}
