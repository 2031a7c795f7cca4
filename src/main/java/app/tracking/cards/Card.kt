package app.tracking.cards

import android.content.Context
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Tracker

/** The kinds of front-door cards; their declared order is the order the cards are shown in. */
enum class CardType {
    EARTH_WEEK,
    PROPERTY_REVIEW,
    SIGN_UP,
    UPCOMING_TRIP,
    UPDATE,
}

/** A card on the front door: what it is, where it sorts, and what it tracks. */
interface Card {
    fun getPriority(): Int

    fun getType(): CardType

    fun getTypeOrdinal(): Int

    /** The context the card opens its screens and dialogs from. */
    fun setContext(context: Context)

    fun getTrackingName(): String

    /** Tracks that the card was shown on the screen, with how the user got there. */
    fun trackImpression(tracker: Tracker, screen: TrackingScreen, entrance: String?)

    /** The user dismissed the card. */
    fun onClose()
}
