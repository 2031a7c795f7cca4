package json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** A parsed JSON value; two are equal when they hold the same values, whatever their key order. */
typealias JsonValue = JsonElement

class JsonFormat(private val json: Json) {
    fun parse(text: String): JsonValue = json.parseToJsonElement(text)

    companion object {
        val Default = JsonFormat(Json)
    }
}

/** Writes JSON in one form for equal values: object keys sorted, no white space. */
object JsonCanonicalizer {
    fun canonicalize(text: String): String = canonical(JsonFormat.Default.parse(text)).toString()

    private fun canonical(value: JsonElement): JsonElement = when (value) {
        is kotlinx.serialization.json.JsonObject ->
            kotlinx.serialization.json.JsonObject(value.toSortedMap().mapValues { canonical(it.value) })
        is kotlinx.serialization.json.JsonArray -> kotlinx.serialization.json.JsonArray(value.map(::canonical))
        else -> value
    }
}
