/*
 * Builds a StoryCtaButton from a JSON object. Missing type and size get defaults, and combinations
 * that lack required fields are then rejected. The two private helpers turn the type and size
 * strings into enum values, throwing INVALID_VALUE for unknown strings.
 */
package story

import com.teldevo.sdk.model.json.JsonError
import json.JsonErrorCode
import json.JsonReader
import model.urlOrNull

fun JsonReader.parseCtaButton(): StoryCtaButton? {
    if (isNull()) return null

    val label = this["label"].stringOrNull()
    val url = this["url"].urlOrNull()
    // A null type defaults to WITHOUT_BUTTON, so an object with neither type nor url fails the
    // check below.
    val type = parseButtonType(this["type"])
        ?: StoryCtaButton.ButtonType.WITHOUT_BUTTON
    val size = parseButtonSize(this["size"]) ?: StoryCtaButton.ButtonSize.SMALL

    // WITHOUT_BUTTON still needs a url, and READ_MORE_BUTTON needs both label and url; either
    // failure throws INVALID_VALUE against the type field.
    if (type == StoryCtaButton.ButtonType.WITHOUT_BUTTON) {
        if (url == null) {
            throw JsonError(JsonErrorCode.INVALID_VALUE, path(), "type", "'$type' without 'url'")
        }
    } else if (type == StoryCtaButton.ButtonType.READ_MORE_BUTTON) {
        if (label == null || url == null) {
            throw JsonError(JsonErrorCode.INVALID_VALUE, path(), "type", "'$type' without 'label' and/or 'url'")
        }
    }

    return StoryCtaButton(label, url, type, size)
}

private fun parseButtonSize(reader: JsonReader): StoryCtaButton.ButtonSize? {
    if (reader.isNull()) return null
    val size = reader.string()
    return StoryCtaButton.ButtonSize.values().find { it.value == size }
        ?: throw JsonError(JsonErrorCode.INVALID_VALUE, reader.path(), null, size)
}

private fun parseButtonType(reader: JsonReader): StoryCtaButton.ButtonType? {
    if (reader.isNull()) return null
    val type = reader.string()
    return StoryCtaButton.ButtonType.values().find { it.value == type }
        ?: throw JsonError(JsonErrorCode.INVALID_VALUE, reader.path(), null, type)
}
