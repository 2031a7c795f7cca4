package sessiondata

/** The details a session error carries: the JSON the server sent with it. */
typealias SessionErrorDetails = json.JsonValue
