/*
 * Maps a JSON string to an ElementPosition by exact, case-sensitive match; JSON null yields null,
 * and an unmatched string such as "Left" throws INVALID_VALUE.
 */
package story

import com.teldevo.sdk.model.json.JsonError
import json.JsonErrorCode
import json.JsonReader

fun JsonReader.parseElementPosition(): ElementPosition? {
    if (isNull()) return null
    val positionStr = string()
    return ElementPosition.values().find {
        it.value == positionStr
    } ?: throw JsonError(JsonErrorCode.INVALID_VALUE, path(), null, positionStr)
}
