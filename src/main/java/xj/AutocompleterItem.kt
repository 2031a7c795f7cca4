package xj

/** A fixed row of the autocompleter: search near the user's position, or ask for the location permission. */
enum class AutocompleterItem(val isNearbySearch: Boolean) {
    NEARBY_SEARCH(true),
    LOCATION_REQUEST(false),
}
