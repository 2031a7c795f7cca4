// Stands in for ktor's kotlinx-serialization JSON converter (io.ktor.serialization.kotlinx.json)
// under the renamed package `ff`.
package ff

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

object c_2 {
    /** json(): registers the JSON converter with its default Json. */
    fun b(config: ContentNegotiation.Config) = config.json()
}
