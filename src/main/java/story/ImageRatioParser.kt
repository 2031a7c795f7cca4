/*
 * Maps a JSON string to an ImageRatio by exact match; JSON null yields null, and unknown strings
 * throw INVALID_VALUE.
 */
package story

import com.teldevo.sdk.model.json.JsonError
import json.JsonErrorCode
import json.JsonReader

fun JsonReader.parseImageRatio(): ImageRatio? {
    if (isNull()) return null
    val ratioStr = string()
    return ImageRatio.values().find {
        it.value == ratioStr
    } ?: throw JsonError(JsonErrorCode.INVALID_VALUE, path(), null, ratioStr)
}
