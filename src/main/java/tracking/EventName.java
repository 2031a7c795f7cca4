/*
 * Names tracking events, each constant carrying the string used for it; most strings are
 * snake_case, but SCREEN_VIEW and IMPRESSION carry capitalised words, one with a space.
 */
package tracking;

public enum EventName {
    STRUCTURED_EVENT("structured_event"),
    INLINE_AD_IMPRESSION("inline_ad_impression"),
    INLINE_AD_CLICK("inline_ad_click"),
    PERFORMANCE_EVENT("performance_event"),
    ERROR_EVENT("error_event"),
    DETAILS_OPEN_EVENT("details_open_event"),
    PUSH_EVENT("push_event"),
    SEARCH_EVENT("search_event"),
    SCREEN_VIEW("Screen view"),
    IMPRESSION("Impression"),
    CONVERSION_EVENT("conversion_event"),
    GENERIC_EVENT("generic_event");

    private final String value;

    EventName(String value) {
        this.value = value;
    }

    /**
     * Because toString returns the stored string, concatenation or logging shows "Screen view" for
     * SCREEN_VIEW, while name() still gives the constant name.
     */
    @Override // java.lang.Enum
    public String toString() {
        return getValue();
    }

    public String getValue() {
        return this.value;
    }
}
