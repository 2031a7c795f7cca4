package ids

import app.model.UuidGenerator

/** New random ids for models. */
object IdFactory {
    fun generate(): String = UuidGenerator.newUuid
}
