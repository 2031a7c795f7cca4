package app.offer.reviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A short text that sums up an offer's reviews; null while there is none. */
@Parcelize
data class ReviewSummary(val text: String?) : Parcelable
