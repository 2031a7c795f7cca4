/*
 * Maps JSON nodes into image sets and stream URL pairs. Each OrNull variant returns null for a
 * JSON null. On a JsonError it logs the error under the model category at error level and returns
 * null. The plain variants let the error propagate to the caller.
 */
package app.model

import com.teldevo.sdk.model.json.JsonError
import parsing.JsonReader
import logging.LogCategory
import logging.log
import loglevel.LogLevel

fun imageSetFromJson(json: JsonReader): ImageSet = ImageSet(
    small = readUrl(json["small"]),
    medium = readUrl(json["medium"]),
    large = readUrl(json["large"]),
    scale = json["aspectRatio"].asDoubleOrNull()?.toFloat(),
)

/**
 * Returns the receiver only when it is an ImageSet, and null for any other ImageBase.
 */
fun ImageBase.asImageSet(): ImageSet? = this as? ImageSet

fun imageSetFromJsonOrNull(json: JsonReader): ImageSet? = if (json.isNull()) null else try {
    imageSetFromJson(json)
} catch (e: JsonError) {
    log(LogCategory.MODEL, LogLevel.ERROR, e)
    null
}

/**
 * Reads a single URL and uses it for all three sizes, leaving the scale null.
 */
fun imageSetFromUrl(json: JsonReader): ImageSet {
    val url = readUrl(json)
    return ImageSet(url, url, url, null)
}

fun imageSetFromUrlOrNull(json: JsonReader): ImageSet? = if (json.isNull()) null else try {
    imageSetFromUrl(json)
} catch (e: JsonError) {
    log(LogCategory.MODEL, LogLevel.ERROR, e)
    null
}

fun streamUrlsFromJson(json: JsonReader): StreamUrls = StreamUrls(
    hls = readUrl(json["hlsUrl"]),
    fallbackUrl = readUrlOrNull(json["thumbnail"]),
)

fun streamUrlsFromJsonOrNull(json: JsonReader): StreamUrls? = if (json.isNull()) null else try {
    streamUrlsFromJson(json)
} catch (e: JsonError) {
    log(LogCategory.MODEL, LogLevel.ERROR, e)
    null
}
