/*
 * Each read of newUuid returns a fresh random UUID string.
 */
package app.model

import java.util.UUID

object UuidGenerator {
    val newUuid: String
        get() = UUID.randomUUID().toString()
}
