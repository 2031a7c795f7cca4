// Stands in for kotlinx-serialization-json (kotlinx.serialization.json) under the renamed package `hg`.
package hg

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

typealias k_2 = JsonElement

/** Json. */
object c_2 {
    /** Json.Default. */
    object d {
        /** parseToJsonElement(string). */
        fun g(string: String): JsonElement = Json.parseToJsonElement(string)
    }
}
