package tracking

/** Fixed structured events: the category and action each one is sent with. */
enum class TrackingAction(val category: String, val action: String) {
    CLICK_RATE_US("profile", "click_rate_us"),
}
