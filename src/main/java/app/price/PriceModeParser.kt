/*
 * Maps JSON strings to PriceMode values, with a strict reader that throws and a lenient one that
 * returns null.
 */
package app.price

import com.teldevo.sdk.model.json.JsonError
import json.JsonErrorCode
import json.JsonReader
import logging.Logger
import logging.log
import logtypes.LogLevel

/**
 * Exact, case-sensitive match on value; returns null when no constant has that code.
 */
fun PriceMode.Companion.fromValue(value: String): PriceMode? =
    PriceMode.values().find { it.value == value }

/**
 * An unmatched string such as "nightly" throws JsonError carrying the reader path and the raw
 * value.
 */
fun JsonReader.parsePriceMode(): PriceMode =
    nextString().let { value ->
        PriceMode.fromValue(value)
            ?: throw JsonError(JsonErrorCode.UNKNOWN_ENUM_VALUE.description(), path(), null, value)
    }

// Unknown values are logged and read as null instead of failing the whole parse
fun JsonReader.parsePriceModeOrNull(): PriceMode? {
    // JSON null is handled before nextString is called.
    return if (isNull()) null else try {
        parsePriceMode()
    } catch (ex: JsonError) {
        Logger.log(LogLevel.ERROR, ex)
        null
    }
}
