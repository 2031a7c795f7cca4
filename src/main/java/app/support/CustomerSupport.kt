package app.support

/** The app's customer support contact under the name the app's lifecycle observer takes it by. */
typealias CustomerSupport = support.CustomerSupport
