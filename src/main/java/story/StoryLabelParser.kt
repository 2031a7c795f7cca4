/*
 * Reads a StoryLabel from JSON; JSON null yields null, and icon is optional.
 */
package story

import json.JsonReader

fun JsonReader.parseStoryLabel(): StoryLabel? {
    if (isNull()) return null
    return StoryLabel(this["icon"].stringOrNull(), this["label"].string())
}
