package app.settings

import app.json.JsonReader

/**
 * Maps a [JsonReader] to an instance of [AbValueCollection]
 */
internal fun JsonReader.toAbValueCollection(): AbValueCollection {
    // A single unparsable entry throws and fails the whole collection.
    return AbValueCollection(values = asArray().items().map { it.toAbValue() })
}
