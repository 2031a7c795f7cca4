/*
 * Reads a JSON object whose "default" entry is the default length and whose other keys are
 * provider lengths.
 */
package app.settings

import app.json.JsonReader

fun JsonReader.toClickIdLengthCollection(): ClickIdLengthCollection {
    val defaultLength = get("default").asInt()
    val otherLengths = mutableMapOf<String, Int>()
    // Skipping "default" keeps it out of providerLengths.
    keys().filterNot { it == "default" }.forEach { key ->
        otherLengths[key] = get(key).asInt()
    }

    return ClickIdLengthCollection(
        defaultLength = defaultLength,
        providerLengths = otherLengths
    )
}
