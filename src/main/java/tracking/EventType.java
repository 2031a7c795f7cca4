/*
 * Lists event types, each constant holding a lower-case string exposed through getValue; toString
 * is not overridden, so it yields the constant name, such as PAGE_VIEW, not page_view.
 */
package tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventType {
    STRUCTURED("structured"),
    GENERIC("generic"),
    CONVERSION("conversion"),
    PAGE_VIEW("page_view"),
    DETAILS_OPEN("details_open"),
    OFFER_IMPRESSION("offer_impression"),
    SEARCH("search"),
    UNDEFINED("undefined"),
    PERFORMANCE("performance"),
    ERROR("error"),
    PUSH("push");

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    private final String value;

    EventType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
