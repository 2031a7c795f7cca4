package app.conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a sign value for rating or feedback, indicating sentiment as positive or negative.
 */
@Parcelize
enum class Sign(
    internal val value: Int,
) : Parcelable {
    /** Represents a negative sentiment or value. */
    NEGATIVE(-1),

    /** Represents a positive sentiment or value. */
    POSITIVE(1)
}
