package app.params

import app.search.SearchKey
import io.ktor.http.Parameters

object SearchKeyMapper {
    /** Each parameter of [key] as a request parameter, under its descriptor's name. */
    fun toParameters(key: SearchKey): Parameters = Parameters.build {
        key.values.forEach { append(it.descriptor.name, it.value) }
    }
}
