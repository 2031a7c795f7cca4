/*
 * Shows an offer's review summary as lines of plain text in a vertical LinearLayout. createIntent
 * packs the offer and a booking flag into the intent, and onCreate reads them back. If the offer
 * is missing, onCreate finishes at once. It lists the star value, the review count, the count with
 * text and a booking line, each only when present; when none is present, a single "no reviews"
 * line is shown.
 */
package com.teldevo.ui.screens.reviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.teldevo.R
import com.teldevo.shared.common.model.offers.Offer

/** An offer's reviews: its rating, how many reviews it has and how many with text, and whose they are. */
class ReviewsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() returns Unit, so a missing offer closes the activity before any layout is set.
        val offer = IntentCompat.getParcelableExtra(intent, EXTRA_OFFER, Offer::class.java) ?: return finish()
        val ratings = offer.ratings
        title = offer.generalTitle
        // listOfNotNull drops every missing part. For example, null ratings with the flag false
        // leave an empty list, which ifEmpty replaces with the "no reviews" line.
        val lines = listOfNotNull(
            ratings?.starValue,
            ratings?.reviewCount?.let { getString(R.string.reviews_count, it) },
            ratings?.reviewsWithTextCount?.let { getString(R.string.reviews_with_text_count, it) },
            getString(R.string.reviews_booking_com).takeIf { intent.getBooleanExtra(EXTRA_BOOKING_COM, false) },
        ).ifEmpty { listOf(getString(R.string.reviews_none)) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            lines.forEach { addView(TextView(context).apply { text = it }) }
        })
    }

    companion object {
        private const val EXTRA_OFFER = "extra_offer"
        private const val EXTRA_BOOKING_COM = "extra_booking_com_ratings"

        @JvmStatic
        fun createIntent(context: Context, offer: Offer, isBookingComRatings: Boolean): Intent =
            Intent(context, ReviewsActivity::class.java).putExtra(EXTRA_OFFER, offer).putExtra(EXTRA_BOOKING_COM, isBookingComRatings)
    }
}
