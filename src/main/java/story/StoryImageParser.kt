/*
 * Builds a StoryImage from JSON, or returns null when the value is JSON null.
 */
package story

import json.JsonReader
import model.url

fun JsonReader.parseStoryImage(): StoryImage? {
    if (isNull()) return null
    return StoryImage(
        id = this["id"].string(),
        link = this["link"].url()
    )
}
