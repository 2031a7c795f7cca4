package json

import com.teldevo.sdk.model.json.JsonError
import jsonerror.JsonErrorCode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Reads one value of a JSON document, found at [path] (the document's own path, then each key or
 * index below it, joined by "/"). A key that the document lacks gives a reader of a missing value:
 * it is null to [isNull], and reading it throws a JsonError with MISSING_VALUE. A value of another
 * type than asked for throws MISMATCHED_TYPE. Every error names the path it was raised at.
 */
class JsonReader(private val value: JsonElement?, private val path: String) {

    val position: String get() = path

    fun path(): String = path

    fun getLocation(): String = path

    fun isNull(): Boolean = value == null || value is JsonNull

    fun nextIsNull(): Boolean = isNull()

    fun hasNullValue(): Boolean = isNull()

    /** "missing", "null", "object", "array", "string", "boolean" or "number". */
    fun typeName(): String = when (value) {
        null -> "missing"
        is JsonNull -> "null"
        is JsonObject -> "object"
        is JsonArray -> "array"
        is JsonPrimitive -> when {
            value.isString -> "string"
            value.booleanOrNull != null -> "boolean"
            else -> "number"
        }
    }

    operator fun get(key: String): JsonReader = when (value) {
        is JsonObject -> JsonReader(value[key], "$path/$key")
        null, is JsonNull -> JsonReader(null, "$path/$key")
        else -> throw mismatch()
    }

    fun field(key: String): JsonReader = get(key)

    fun child(key: String): JsonReader = get(key)

    /** Like [get], but a missing or null value throws MISSING_VALUE at once. */
    fun required(key: String): JsonReader =
        get(key).also { if (it.isNull()) throw JsonError(JsonErrorCode.MISSING_VALUE, path, key, null) }

    fun item(index: Int): JsonReader = JsonReader(asJsonArray().getOrNull(index), "$path/$index")

    fun keys(): List<String> = (value as? JsonObject ?: throw typeError()).keys.toList()

    fun string(): String = primitive().takeIf { it.isString }?.content ?: throw mismatch()

    fun nextString(): String = string()

    fun readString(): String = string()

    fun getString(): String = string()

    fun asString(): String = string()

    fun peekString(): String = string()

    fun stringOrNull(): String? = if (isNull()) null else string()

    fun asInt(): Int = number().intOrNull ?: throw mismatch()

    fun getDouble(): Double = number().doubleOrNull ?: throw mismatch()

    fun asDoubleOrNull(): Double? = if (isNull()) null else getDouble()

    fun asBoolean(): Boolean =
        primitive().takeIf { !it.isString }?.booleanOrNull ?: throw mismatch()

    /** This value, which must be an array. */
    fun array(): JsonReader = also { asJsonArray() }

    fun asArray(): JsonReader = array()

    fun getArray(): JsonReader = array()

    fun arrayOrNull(): JsonReader? = if (value is JsonArray) this else null

    /** The items of this array, each read at its index. */
    fun items(): List<JsonReader> = asJsonArray().mapIndexed { index, item -> JsonReader(item, "$path/$index") }

    fun elements(): List<JsonReader> = items()

    fun asList(): List<JsonReader> = items()

    fun itemsOrNull(): List<JsonReader>? = if (value is JsonArray) items() else null

    override fun toString(): String = "$path: $value"

    private fun asJsonArray(): JsonArray = value as? JsonArray ?: throw typeError()

    private fun primitive(): JsonPrimitive =
        value.takeIf { it !is JsonNull } as? JsonPrimitive ?: throw typeError()

    private fun number(): JsonPrimitive = primitive().takeIf { !it.isString } ?: throw mismatch()

    private fun typeError(): JsonError = if (isNull()) {
        JsonError(JsonErrorCode.MISSING_VALUE, path, null, null)
    } else {
        mismatch()
    }

    private fun mismatch(): JsonError = JsonError(JsonErrorCode.MISMATCHED_TYPE, path, null, typeName())

    companion object {
        private val format = Json

        /** Reads [text], the body found at [path]; text that is no JSON throws INVALID_FORMAT. */
        fun parse(text: String, path: String): JsonReader {
            val value = try {
                format.parseToJsonElement(text)
            } catch (e: IllegalArgumentException) {
                throw JsonError(JsonErrorCode.INVALID_FORMAT, path, null, e.message, e)
            }
            if (!value.isWellFormed()) throw JsonError(JsonErrorCode.INVALID_FORMAT, path, null, text.take(40))
            return JsonReader(value, path)
        }

        // The parser takes any unquoted word for a literal; only true, false, null and numbers are.
        private fun JsonElement.isWellFormed(): Boolean = when (this) {
            is JsonObject -> values.all { it.isWellFormed() }
            is JsonArray -> all { it.isWellFormed() }
            is JsonPrimitive -> isString || this is JsonNull || booleanOrNull != null || content.toDoubleOrNull() != null
        }
    }
}
