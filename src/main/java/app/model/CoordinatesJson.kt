/*
 * Extension readers that build Coordinates from a JSON object's lat and lon fields.
 */
package app.model

import app.json.JsonReader
import app.logging.LogCategory
import app.logging.Logger
import app.logging.level.LogLevel
import com.teldevo.sdk.model.json.JsonError

fun JsonReader.parseCoordinates() = Coordinates(
    latitude = required("lat").getDouble(),
    longitude = required("lon").getDouble(),
)

/**
 * A JSON null yields null, and a JsonError during parsing is logged and also yields null, so one
 * bad location doesn't abort the surrounding parse. Other exceptions still propagate.
 */
fun JsonReader.parseNullableCoordinates(): Coordinates? =
    if (hasNullValue()) {
        null
    } else {
        try {
            parseCoordinates()
        } catch (thr: JsonError) {
            // ignore and continue parsing
            Logger.log(LogCategory.JSON, LogLevel.ERROR, thr)
            null
        }
    }
