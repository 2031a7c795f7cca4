package app.model

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder

// Repeated keys are emitted in array form ("key[]"), single values stay as they are.
fun flatten(params: Parameters): Parameters {
    val builder = ParametersBuilder()
    params.names().forEach { key ->
        val value = params.getAll(key)
        if (value == null || value.size <= 1) {
            // With one value or none, the value keeps its plain key.
            params[key]?.let { builder.append(key, it) }
        } else {
            // A key that already contains "[]" is not suffixed again, so "ids[]" never becomes
            // "ids[][]".
            if (key.contains("[]")) {
                builder.appendAll(key, value)
            } else {
                builder.appendAll("$key[]", value)
            }
        }
    }
    return builder.build()
}
