package message

/** The messages a screen shows, one at a time. */
typealias MessageSource = events.LiveEvent<String>
