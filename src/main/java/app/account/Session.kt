package app.account

/** The session the API sources send their requests through: the app's HTTP client. */
typealias Session = transport.SessionHttpClient
