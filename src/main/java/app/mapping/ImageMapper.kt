/*
 * Copies an image set's three size values and its scale into an Image.
 */
package app.mapping

import app.model.ImageSet
import com.teldevo.shared.common.model.Image

internal fun ImageSet.toImage(): Image =
    Image(
        this.small.value,
        this.medium.value,
        this.large.value,
        this.scale,
    )
