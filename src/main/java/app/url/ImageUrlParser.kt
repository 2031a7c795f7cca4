package app.url

/** See [resources.ImageUrlParser]. */
typealias ImageUrlParser = resources.ImageUrlParser
