package com.teldevo.shared.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How many offers fall into each price band, shown above the price slider.
 */
@Parcelize
data class PriceHistogram(
    val buckets: List<Bucket> = emptyList(),
    var heights: List<Float> = emptyList(),
) : Parcelable {

    @Parcelize
    data class Bucket(val from: Int, val to: Int, val count: Int) : Parcelable

    /**
     * Keeps the bands inside [min, max] (an open bound keeps all) and gives each a bar height
     * relative to the fullest band; a non-empty band is at least [minHeight] high.
     */
    fun reBucket(minHeight: Float, min: Int?, max: Int?) {
        val visible = buckets.filter { (min == null || it.to >= min) && (max == null || it.from <= max) }
        val top = visible.maxOfOrNull { it.count } ?: 0
        heights = visible.map {
            if (it.count == 0 || top == 0) 0f else maxOf(minHeight, it.count.toFloat() / top)
        }
    }
}
