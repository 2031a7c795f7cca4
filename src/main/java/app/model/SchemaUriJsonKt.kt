/*
 * Reads schema URI strings from JSON. The nullable form returns null for JSON null, and it logs a
 * JsonError and returns null instead of throwing.
 */
package app.model

import com.teldevo.sdk.model.json.JsonError
import logging.LogCategory
import logging.Logger
import severity.LogLevel
import json.JsonReader

internal fun JsonReader.readSchemaUri(): AnalyticsSchemaUri = AnalyticsSchemaUri(readString())

internal fun JsonReader.readSchemaUriOrNull(): AnalyticsSchemaUri? {
    if (isNull()) return null

    return try {
        readSchemaUri()
    } catch (error: JsonError) {
        Logger.log(LogCategory.DEFAULT, LogLevel.ERROR, error)
        null
    }
}
