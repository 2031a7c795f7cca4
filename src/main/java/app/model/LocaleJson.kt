/*
 * Reads the current JSON string as a locale and turns any failure into a MISMATCHED_TYPE JsonError
 * at the current location.
 */
package app.model

import app.json.JsonErrorCode
import app.json.JsonReader
import com.teldevo.sdk.model.json.JsonError

fun JsonReader.readLocale(): LanguageRegion {
    try {
        return LanguageRegion.parseLocale(getString()) ?: throw JsonError(
            JsonErrorCode.MISMATCHED_TYPE,
            getLocation(),
            null,
            suffix = "Locale:${getString()}"
        )
    } catch (error: JsonError) {
        // A JsonError is rethrown unchanged so it isn't wrapped twice. Any other throwable is
        // wrapped with suffix Locale and kept as the cause.
        throw error
    } catch (error: Throwable) {
        throw JsonError(
            JsonErrorCode.MISMATCHED_TYPE,
            getLocation(),
            null,
            suffix = "Locale",
            cause = error
        )
    }
}
