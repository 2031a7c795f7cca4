/*
 * Lists the two search parameters the app knows, item and payment. Both are string-typed and use
 * EmptyPattern.
 */
package app.search.keys

import app.search.SearchKeyDescriptorEntry
import app.search.pattern.EmptyPattern

/** The search parameters the app knows. */
enum class SearchKeyDescriptor(val descriptor: SearchKeyDescriptorEntry) {
    ITEM(SearchKeyDescriptorEntry("item", "string", EmptyPattern)),
    PAYMENT(SearchKeyDescriptorEntry("payment", "string", EmptyPattern)),
}
