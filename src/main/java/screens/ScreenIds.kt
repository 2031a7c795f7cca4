package screens

import java.util.UUID

/** Ids of screen views: each screen view gets a new one, and the screen's events carry it. */
object ScreenIds {
    fun create(): String = UUID.randomUUID().toString()

    fun generate(): String = create()
}
