/*
 * Turns a JSON reader into an EvneTiaResult. Each locations element becomes a TopLocation built
 * from its id, label and images, and the small, medium and large url fields of images fill an
 * ImageSet.
 */
package app.evnetia

import app.json.JsonErrorCode
import app.json.JsonReader
import app.model.ImageSet
import app.model.readUrl
import com.teldevo.sdk.model.json.JsonError

/** Reads the small, medium and large image URLs. */
private fun parseImages(reader: JsonReader): ImageSet {
    return ImageSet(
        reader.field("small").field("url").readUrl(),
        reader.field("medium").field("url").readUrl(),
        reader.field("large").field("url").readUrl(),
        null
    )
}

/** Parses the `locations` array into a [EvneTiaResult]. */
fun JsonReader.parseEvneTia(): EvneTiaResult {
    // If locations is not an array or gives no item list, this throws a TypeMismatch JsonError
    // with the field's actual type name.
    return EvneTiaResult(
        field("locations").arrayOrNull()?.itemsOrNull()?.map { reader ->
            TopLocation(
                reader.field("id").asString(),
                reader.field("label").asString(),
                parseImages(reader.field("images"))
            )
        } ?: throw JsonError(
            JsonErrorCode.TypeMismatch,
            path(),
            "locations",
            field("locations").typeName(),
            null
        )
    )
}
