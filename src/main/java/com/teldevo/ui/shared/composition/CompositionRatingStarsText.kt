/*
 * Turns an optional Rating into star-rating UI state: a Data holding its values, or the
 * Placeholder object when the rating is null.
 */
package com.teldevo.ui.shared.composition

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.teldevo.shared.common.model.offers.Rating
import kotlinx.parcelize.Parcelize

@Immutable
sealed class CompositionRatingStarsText : Parcelable {

    companion object Factory {

        fun fromRating(rating: Rating?): CompositionRatingStarsText =
            rating?.run {
                // A rating whose stars is null still yields Data, with starsValue set to 0f; for
                // example, null stars and reviewCount 12 give Data(0f, starValue, 12).
                Data(stars ?: 0f, starValue, reviewCount)
            } ?: Placeholder
    }

    @Immutable
    @Parcelize
    data class Data(val starsValue: Float, val starsText: String, val reviewCount: Int?) : CompositionRatingStarsText()

    @Immutable
    @Parcelize
    object Placeholder : CompositionRatingStarsText() {

        val emptyData = Data(0f, " ", null)
    }
}
