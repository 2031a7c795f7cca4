/*
 * Gives the payment search parameter's descriptor, taken from SearchKeyDescriptor's PAYMENT entry.
 */
package app.payment

import app.search.SearchKeyDescriptorEntry
import app.search.keys.SearchKeyDescriptor

object PaymentKinds {
    /** The selected payment type. */
    fun payment(): SearchKeyDescriptorEntry = SearchKeyDescriptor.PAYMENT.descriptor
}
