/*
 * Shows an offer's rating and review count through the comparison_reviews string, or nothing
 * without a rating.
 */
package com.teldevo.ui.screens.comparison

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.teldevo.R
import com.teldevo.shared.common.model.offers.Rating

/** A compared offer's rating value and its number of reviews. */
class RatingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setRatings(rating: Rating?) {
        // A null rating clears the text; a missing review count shows as 0.
        text = rating?.let { context.getString(R.string.comparison_reviews, it.starValue, it.reviewCount ?: 0) }
    }
}
