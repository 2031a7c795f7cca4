/*
 * Gives the basket item's descriptor, read from SearchKeyDescriptor.ITEM on each call.
 */
package app.items

import app.search.SearchKeyDescriptorEntry
import app.search.keys.SearchKeyDescriptor

object ItemKinds {
    /** A basket item. */
    fun item(): SearchKeyDescriptorEntry = SearchKeyDescriptor.ITEM.descriptor
}
