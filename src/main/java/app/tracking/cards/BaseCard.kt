/*
 * Base for feed cards that keeps the host Context weakly and sends events through the tracker
 * bound to the card's screen. Sorting goes from compareTo to the overridable compareByType, so a
 * subclass can order cards of its own kind.
 */
package app.tracking.cards

import android.content.Context
import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.tracking.TrackingScreen
import java.lang.ref.WeakReference
import errors.ErrorReporter
import tracking.Tracker

abstract class BaseCard(
    private val tracker: Tracker,
    private val trackingScreen: TrackingScreen,
    private val priority: Int
) : Card, Comparable<Card> {

    private var contextRef: WeakReference<Context>? = null

    override fun compareTo(other: Card): Int {
        return compareByType(other)
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun getTypeOrdinal(): Int {
        return getType().ordinal
    }

    override fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }

    // Orders cards by the position of their type in CardType.
    open fun compareByType(other: Card): Int {
        // Ordinals 1 and 3 give -2, so this card sorts first.
        return getTypeOrdinal() - other.getTypeOrdinal()
    }

    fun getContext(): Context? {
        // Null is reported only when setContext was never called; if the Context was collected,
        // the return inside let exits with null and nothing is reported.
        return contextRef?.let {
            return it.get()
        } ?: run {
            ErrorReporter.report(NullPointerException("Attempted to get the Context, but it was not provided or is lost."), AppErrorCategory.general())
            return null
        }
    }

    fun trackEvent(category: String, action: String, label: String?, value: String?) {
        tracker.forScreen(trackingScreen)
            .event(category, action, label, value)
            .send()
    }
}
