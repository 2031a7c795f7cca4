package impressions

typealias FreeTextVisibility = app.freetext.FreeTextVisibility

/** A screen element whose visibility changed. */
data class ImpressionEvent(val element: String, val visibility: FreeTextVisibility)

/**
 * Counts an element as seen once per screen: handle() answers the event the first time the
 * element is shown, and null while it stays shown or is hidden. Hiding it lets the next showing
 * count again.
 */
class ImpressionHandler {
    private val shown = mutableSetOf<String>()

    fun handle(event: ImpressionEvent): ImpressionEvent? = when (event.visibility) {
        app.freetext.FreeTextVisibility.Hidden -> {
            shown.remove(event.element)
            null
        }
        is app.freetext.FreeTextVisibility.Shown -> event.takeIf { shown.add(event.element) }
    }
}

/** Sends the impression when handle() counted one. */
fun ImpressionEvent?.send(track: (ImpressionEvent) -> Unit) {
    if (this != null) track(this)
}
