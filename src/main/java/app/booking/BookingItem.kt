package app.booking

import android.os.Parcelable
import app.model.Paragraph
import kotlinx.parcelize.Parcelize

/**
 * The booking status line of an offer: its status (e.g. "bookedOut", "fallback"), the URL of its
 * icon and the text shown beside it.
 */
@Parcelize
data class BookingItem(
    val status: String,
    val imageUrl: String?,
    val description: Paragraph?,
) : Parcelable
