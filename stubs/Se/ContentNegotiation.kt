// Stands in for ktor-client's ContentNegotiation plugin (io.ktor.client.plugins.contentnegotiation)
// under the renamed package `Se`.
package Se

import Me.InstallablePlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/** ContentNegotiation. */
object a_2 {
    typealias a_3 = ContentNegotiation.Config

    /** The plugin. */
    val c = InstallablePlugin(ContentNegotiation) { config: ContentNegotiation.Config -> config }
}
