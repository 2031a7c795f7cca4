/*
 * Maps each policy type to the tracking screen its page reports.
 */
package policytracking

import com.teldevo.shared.common.model.orders.PolicyItem
import com.teldevo.shared.common.tracking.TrackingScreen

/** The screen a policy page is tracked as. */
object PolicyScreens {
    /**
     * The when has no else branch, so a new PolicyItem.Type fails to compile until it is mapped
     * here.
     */
    fun screenFor(type: PolicyItem.Type): TrackingScreen = when (type) {
        PolicyItem.Type.CANCELLATION_POLICY -> TrackingScreen.OFFER_CANCELLATION_POLICY
        PolicyItem.Type.PAYMENT_POLICY -> TrackingScreen.OFFER_PAYMENT_POLICY
    }
}
