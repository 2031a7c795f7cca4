package app.json

import com.teldevo.sdk.model.json.JsonError
import java.net.URI
import java.net.URISyntaxException

/** Reads a response body fetched from [path]. */
object JsonParser {
    fun parse(body: String, path: String): JsonReader = JsonReader.parse(body, path)
}

fun String.toJsonReader(path: String): JsonReader = JsonReader.parse(this, path)

fun String.read(path: String): JsonReader = JsonReader.parse(this, path)

object JsonUrlParser {
    /** The string value as an absolute URL; anything else throws INVALID_URL. */
    fun readUrl(reader: JsonReader): URI {
        val value = reader.string()
        val url = try {
            URI(value)
        } catch (e: URISyntaxException) {
            throw JsonError(JsonErrorCode.INVALID_URL, reader.path(), null, value, e)
        }
        if (!url.isAbsolute || url.host == null) throw JsonError(JsonErrorCode.INVALID_URL, reader.path(), null, value)
        return url
    }
}
