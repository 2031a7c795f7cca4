/*
 * Shows a basket's remote picture as a fixed-height, cropped banner.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import components.HtgImage
import components.HtgImageModifier
import components.ImageSource

/** A basket's picture across the card's width. */
@Composable
fun BasketImage(image: String) {
    // Crop fills the 120 dp strip and cuts the overflow; null leaves no content description.
    HtgImage(ImageSource.Url.remember(image), HtgImageModifier.fillMaxWidth().height(120.dp), null, contentScale = ContentScale.Crop)
}
