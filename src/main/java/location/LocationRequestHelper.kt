package location

/** The location request the messaging SDK is set up with: it runs on the activity the user sees. */
typealias LocationRequestHelper = LocationOptInAction
