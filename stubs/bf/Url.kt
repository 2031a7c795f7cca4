// Stands in for ktor-http's URL classes (io.ktor.http URLBuilder, Url, ParametersBuilder and the
// URLBuilder helpers) under the renamed package `bf`; every member hands on to ktor.
package bf

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.util.StringValues
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.appendPathSegments
import io.ktor.http.clone
import io.ktor.http.encodedPath

/** URLBuilder. */
class N_2(internal val builder: URLBuilder) {
    /** build(). */
    fun b(): O_2 = O_2(builder.build())

    /** buildString(). */
    fun c(): String = builder.buildString()

    /** parameters. */
    fun k(): F_2 = F_2(builder.parameters)

    companion object {
        /** URLBuilder(urlString). */
        fun a(url: String): N_2 = N_2(URLBuilder(url))

        /** URLBuilder(url). */
        fun a(url: O_2): N_2 = N_2(URLBuilder(url.url))
    }
}

/** Url. */
class O_2(internal val url: Url) {
    /** protocol. */
    fun l(): Protocol = Protocol(url.protocol)

    /** host. */
    fun g(): String = url.host

    /** encodedPath. */
    fun d(): String = url.encodedPath

    /** parameters. */
    fun h(): Parameters = url.parameters

    override fun equals(other: Any?): Boolean = other is O_2 && other.url == url

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = url.toString()
}

/** URLProtocol. */
class Protocol(private val protocol: URLProtocol) {
    /** name. */
    fun d(): String = protocol.name
}

/** ParametersBuilder. */
class F_2(private val builder: ParametersBuilder) {
    fun contains(name: String): Boolean = builder.contains(name)

    /** append(name, value). */
    fun f(name: String, value: String) = builder.append(name, value)

    /** appendAll(values). */
    fun d(values: StringValues) = builder.appendAll(values)

    fun build(): Parameters = builder.build()

    companion object {
        /** ParametersBuilder(size), size taking its default (8) when bit 1 of mask is set. */
        fun b(size: Int, mask: Int, marker: Any?): F_2 =
            F_2(ParametersBuilder(if (mask and 1 != 0) 8 else size))
    }
}

/** URLBuilder extensions. */
object J_2 {
    /** appendPathSegments(vararg components). */
    fun g(builder: N_2, vararg components: String): N_2 = N_2(builder.builder.appendPathSegments(*components))

    /** appendPathSegments(components, encodeSlash), encodeSlash taking its default (false) when bit 2 of mask is set. */
    fun g(builder: N_2, components: Array<String>, encodeSlash: Boolean, mask: Int, marker: Any?): N_2 =
        N_2(builder.builder.appendPathSegments(components.asList(), if (mask and 2 != 0) false else encodeSlash))

    /** clone(). */
    fun i(builder: N_2): N_2 = N_2(builder.builder.clone())

    /** encodedPath = path. */
    fun n(builder: N_2, path: String) {
        builder.builder.encodedPath = path
    }
}
