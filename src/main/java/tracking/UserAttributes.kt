/*
 * The put methods append attributes in call order and return this for chaining. commit then hands
 * a copy of the list to the Tracker2 chain.
 */
package tracking

import com.teldevo.shared.common.tracking.attribute.AttributeValue
import trackingparams.TrackingParam

/** Collects user attributes; commit() sends them to the tracker chain as one batch. */
class UserAttributes(private val tracker: Tracker2) {
    /**
     * Duplicates are kept, so putting the same param twice sends both entries.
     */
    private val attributes = mutableListOf<Attribute>()

    /**
     * A null text adds nothing.
     */
    fun putText(param: TrackingParam, value: String?): UserAttributes = apply {
        if (value != null) attributes.add(Attribute(param, AttributeValue(value)))
    }

    fun putNumber(param: TrackingParam, value: Int): UserAttributes = apply {
        attributes.add(Attribute(param, AttributeValue(value)))
    }

    fun putFlag(param: TrackingParam, value: Boolean): UserAttributes = apply {
        attributes.add(Attribute(param, AttributeValue(value)))
    }

    /**
     * Sends a copy, so later puts leave the sent batch unchanged. The list is not cleared, so a
     * second commit resends everything.
     */
    fun commit() {
        tracker.trackEvents(attributes.toList())
    }
}
