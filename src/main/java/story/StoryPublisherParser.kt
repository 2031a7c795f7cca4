/*
 * Reads a StoryPublisher from JSON, parsing avatar through parseStoryImage.
 */
package story

import com.teldevo.sdk.model.json.JsonError
import json.JsonErrorCode
import json.JsonReader
import model.urlOrNull

fun JsonReader.parseStoryPublisher(): StoryPublisher? {
    if (isNull()) return null

    val name = this["name"].stringOrNull()
    val info = this["info"].stringOrNull()
    val avatar = this["avatar"].parseStoryImage()
    val url = this["url"].urlOrNull()

    // This check makes an empty publisher throw JsonError MISSING_VALUE rather than the
    // constructor's IllegalArgumentException.
    if (name == null && info == null && avatar == null && url == null) {
        throw JsonError(JsonErrorCode.MISSING_VALUE, path(), null, "null")
    }

    return StoryPublisher(name = name, info = info, avatar = avatar, url = url)
}
