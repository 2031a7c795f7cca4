/*
 * Names the app's screens for tracking and keeps, per screen, the id of its latest screen view.
 * Each constant pairs a fixed lower-case name, given once through the constructor, with a mutable
 * screen id that starts null. Enum constants exist once per process, so the id is state shared by
 * every caller. A write through setScreenId is seen by every later getScreenId on that constant,
 * wherever it is made.
 */
package com.teldevo.shared.common.tracking;

/**
 * The screens that tracking events are tied to. Each screen carries the id of its latest screen
 * view: a SCREEN_VIEW sets a new one, and events sent without an id take the screen's.
 */
public enum TrackingScreen {
    ACCOUNT_DELETION_PROCESS_COMPLETE("account_deletion_process_complete"),
    ACCOUNT_DELETION_PROCESS_FAILED("account_deletion_process_failed"),
    ACCOUNT_DELETION_SURVEY("account_deletion_survey"),
    AUTOCOMPLETER("autocompleter"),
    BOOKING_CONFIRMATION("booking_confirmation"),
    BOOKING_PROPERTY_REVIEW("booking_property_review"),
    CALENDAR("calendar"),
    CONFIGURATION("configuration"),
    CONVERSATION_FEEDBACK("conversation_feedback"),
    CURRENCY_SELECTION("currency_selection"),
    CUSTOMER_SUPPORT("customer_support"),
    DEEPLINK_RESOLVE("deeplink_resolve"),
    DETAILS("details"),
    FAQ("faq"),
    FEEDBACK("feedback"),
    FILTERS("filters"),
    FRONT_DOOR("front_door"),
    GALLERY_OVERVIEW("gallery_overview"),
    HELP_CHAT("help_chat"),
    HELP_CONTACTFORM("help_contactform"),
    JM_BOOKING("jm_booking"),
    JM_PAYMENT("jm_payment"),
    JM_PAYMENT_PREPARE("jm_payment_prepare"),
    JM_PAYMENT_SELECTION("jm_payment_selection"),
    JM_PERSONAL_DETAILS("jm_personal_details"),
    JM_PERSONS_FILTERS("jm_persons_filters"),
    LANGUAGE_SELECTION("language_selection"),
    LEGAL("legal"),
    LIST_YOUR_PROPERTY("list_your_property"),
    MAP("map"),
    NOTIFICATION_SETTINGS("notification_settings"),
    /**
     * The browser falls back to this screen when its arguments name none.
     */
    NOT_AVAILABLE("not_available"),
    OFFER_ABOUT_PROPERTY("offer_about_property"),
    OFFER_CANCELLATION_POLICY("offer_cancellation_policy"),
    OFFER_COMPARISON("offer_comparison"),
    OFFER_COMPARISON_DETAILS("offer_comparison_details"),
    OFFER_DESCRIPTION("offer_description"),
    OFFER_HELP("offer_help"),
    OFFER_INFO_GROUP("offer_info_group"),
    OFFER_PAYMENT_POLICY("offer_payment_policy"),
    OFFER_PROVIDERS("offer_providers"),
    PERSONS_FILTERS("persons_filters"),
    POPULAR_DETAILS("popular_details"),
    PROFILE("profile"),
    PROVIDER_CUSTOMER_SUPPORT("provider_customer_support"),
    RECENT_DETAILS("recent_details"),
    SALES_ARGUMENT_TOOLTIP("sales_argument_tooltip"),
    SETTINGS("settings"),
    SETTINGS_APPEARANCE("settings_appearance"),
    STORY("story"),
    UNKNOWN("unknown"),
    WISHLIST("wishlist"),
    WISHLIST_DETAILS("wishlist_details"),
    WISHLIST_MAP("wishlist_map");

    /**
     * Fixed per constant; it is the same string on every run.
     */
    private final String screenName;
    /**
     * Not final and not per instance: one value per constant for the whole process, null until the
     * first setScreenId.
     */
    private String screenId;

    /**
     * Enum constructors are implicitly private, so the names above are the only ones that exist.
     */
    TrackingScreen(String screenName) {
        this.screenName = screenName;
    }

    /** The name sent with events, the constant's name in lower case. */
    public String screenName() {
        return screenName;
    }

    /**
     * Null before any screen view has set an id on this constant.
     */
    public String getScreenId() {
        return screenId;
    }

    /**
     * Overwrites without checks: the last writer wins, and passing null clears the id.
     */
    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }
}
