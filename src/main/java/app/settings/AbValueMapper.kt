package app.settings

import app.json.JsonErrorCode
import app.json.JsonReader
import com.teldevo.sdk.model.json.JsonError

/**
 * Maps a [JsonReader] to an instance of [AbValue]
 */
internal fun JsonReader.toAbValue(): AbValue {
    // An unparsable value is reported as MISSING_VALUE at this reader's path.
    return AbValue.parseAbValue(string()) ?: throw JsonError(
        subcategory = JsonErrorCode.MISSING_VALUE.code(),
        path = path(),
        null,
        suffix = "AbValue"
    )
}

/**
 * Parse an instance of [AbValue] from a [String]
 */
internal fun AbValue.Companion.parseAbValue(value: String): AbValue? {
    // Exactly one "v" is required: "abcv2" gives name "abc" and variation "v2".
    val v = value.split("v")
    return when {
        v.size != 2 -> null
        else -> AbValue(
            name = v.first(),
            variation = "v${v.last()}"
        )
    }
}
