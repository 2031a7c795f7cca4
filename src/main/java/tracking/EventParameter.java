/*
 * Lists the parameter keys attached to tracking events, each constant holding its key string
 * exposed through getValue, with a private EnumEntries list of all constants in declaration order.
 */
package tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventParameter {
    CATEGORY("category"),
    SUBCATEGORY("subcategory"),
    ACTION("action"),
    NAME("name"),
    LABEL("label"),
    PROPERTY("property"),
    CLUSTER("cluster"),
    PAGE_VIEW("page_view"),
    PAGE_GROUP("page_group"),
    SOURCE_GROUP("source_group"),
    DURATION("duration"),
    SOURCE_BUTTON("sourceButton"),
    PROVIDER("provider"),
    CAMPAIGN_NAME("campaignName"),
    DEEPLINK("deeplink"),
    TITLE("title"),
    MESSAGE("message"),
    VALUE("value"),
    LEVEL("level"),
    CAUSE("cause"),
    FILE("file"),
    FUNCTION("function"),
    /**
     * The key does not always follow the constant name: LINE_NUMBER maps to "line", and keys mix
     * snake_case such as "stack_trace" with camelCase such as "sourceButton".
     */
    LINE_NUMBER("line"),
    STACK_TRACE("stack_trace"),
    CLICK_ID("clickId"),
    UNIT_ID("unitId"),
    PROVIDER_ID("providerId"),
    PROVIDER_NAME("providerName"),
    PRICE_PER_NIGHT("pricePerNight"),
    SSA("ssa"),
    SSC("ssc"),
    CHECK_IN("checkIn"),
    SNOWPLOW_EVENT_DATA("snowplowEventData"),
    TOTAL_FRAMES("totalFrames"),
    SLOW_FRAMES("slowFrames"),
    FROZEN_FRAMES("frozenFrames"),
    PERFORMANCE_ACTION("performanceAction");

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    private final String value;

    EventParameter(String value) {
        this.value = value;
    }

    /**
     * Use getValue for the key: toString is not overridden, so it returns the constant name, e.g.
     * LINE_NUMBER rather than line.
     */
    public final String getValue() {
        return this.value;
    }
}
