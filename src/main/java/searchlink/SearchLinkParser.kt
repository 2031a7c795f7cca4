package searchlink

import android.net.Uri

/**
 * Reads the search params out of a search link's query; a repeated key keeps its values joined by
 * commas, as the search takes collections.
 */
object SearchLinkParser {
    fun parse(link: String): Map<String, String> {
        val uri = Uri.parse(link)
        return uri.queryParameterNames.associateWith { uri.getQueryParameters(it).joinToString(",") }
    }
}
