package app.codec

import com.teldevo.model.environment.EnvironmentError
import errors.ErrorSubcategory
import java.util.Base64

/** Stored values are Base64 of their UTF-8 text. */
fun encodeStoredValue(value: String): String = Base64.getEncoder().encodeToString(value.toByteArray(Charsets.UTF_8))

/** Reads back what [encodeStoredValue] wrote; [name] names the value in the error. */
fun decodeStoredValue(data: String, name: String): String = try {
    String(Base64.getDecoder().decode(data), Charsets.UTF_8)
} catch (e: IllegalArgumentException) {
    throw EnvironmentError(ErrorSubcategory.of("invalid_stored_value"), name, e)
}
