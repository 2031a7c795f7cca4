package app.model

import app.json.JsonReader

/** Parses a bounding box from the first two entries of `coordinates`. */
fun JsonReader.parseBoundingBox(): BoundingBox {
    // Items 0 and 1 become top-left and bottom-right; later items are ignored.
    return BoundingBox(
        field("coordinates").item(0).parseCoordinates(),
        field("coordinates").item(1).parseCoordinates()
    )
}
