/*
 * Pairs a marker bitmap with its vertical anchor value.
 */
package map.marker

import android.graphics.Bitmap

data class MarkerPin(
    val bitmap: Bitmap,
    val anchorV: Float,
)
