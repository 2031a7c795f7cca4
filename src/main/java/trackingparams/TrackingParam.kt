package trackingparams

/** Keys of the user attributes sent to the tracker. */
enum class TrackingParam(val key: String) {
    TEXT_INSTALL_ID("install_id"),
    TEXT_MARKET("market"),
    TEXT_CURRENCY("currency"),
    TEXT_LOCALE("locale"),
    NUMBER_LAUNCH_COUNT("launch_count"),
    NUMBER_VERSION_CODE("version_code"),
    FLAG_USER_LOGGED_IN("user_logged_in"),
}
