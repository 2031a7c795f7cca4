/*
 * Sends one HTTP request per fetchSession call through a single HttpClient built when the instance
 * is created, with json() content negotiation, a 15000 ms default timeout value and an HttpLogger
 * at DEBUG severity. Each call asks inputProvider for a fresh EnvironmentSessionInput and uses it
 * for the base URL, query parameters, headers and cookies. The request is executed, and the
 * response is turned into a text, JSON or raw session result, or into a SessionError. Thrown
 * failures pass through ErrorClassifier, except cancellation, which is rethrown as a
 * CancellationException.
 */
package app.session

import io.ktor.client.HttpClient
import Me.b_2
import Te.g_2
import io.ktor.http.Parameters
import bf.J_2
import bf.N_2
import bf.O_2
import bf.v_2
import io.ktor.http.HttpMethod
import com.teldevo.sdk.model.session.SessionError
import diagnostics.LogSeverity
import kotlinx.serialization.SerializationException
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.ContentType
import io.ktor.http.Cookie
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.http.encodeURLPath
import io.ktor.http.renderSetCookieHeader
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.date.GMTDate
import io.ktor.util.reflect.typeInfoImpl
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logger.HttpLogger
import app.model.LocaleTag
import app.model.flatten
import model.SessionCookie
import transport.FormBody
import transport.JsonBody
import transport.JsonSessionResponse
import transport.RawSessionResponse
import transport.RequestBody
import transport.RequestTimeouts
import transport.ResponseHeaders
import transport.SessionErrorCode
import transport.SessionFlag
import transport.SessionHttpClient
import transport.TextSessionResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

public class KtorSessionClient(
    private val inputProvider: InputProvider,
    engine: io.ktor.client.engine.HttpClientEngine,
) : SessionHttpClient {
    private val httpClient: HttpClient = Me.c_2.a(engine) { configureClient() }

    public override suspend fun fetchSession(
        method: HttpMethod,
        path: String,
        parameters: Parameters,
        body: RequestBody?,
        headers: io.ktor.http.Headers,
        timeouts: RequestTimeouts?,
    ): Any? {
        // createInput runs before the try, so any exception it throws reaches the caller unwrapped
        // rather than as a SessionError.
        val input = inputProvider.createInput()
        return try {
            val url = N_2.a(input.baseUrl.value)
            J_2.n(url, path.encodeURLPath())
            val built: O_2 = url.b()
            val builder = We.d_2()
            We.a_2.a(builder, built)
            builder.n(method)
            io.ktor.client.plugins.c_2.f(builder, false)
            // Per-request timeouts are set only when given; otherwise the client-level values from
            // configureDefaultTimeouts apply.
            if (timeouts != null) {
                io.ktor.client.plugins.g_2.e(builder) { applyRequestTimeouts(timeouts, this) }
            }
            // Any failure while adding query parameters, body or headers becomes a serialization
            // SessionError, so it never reaches the classifier below.
            try {
                applyQueryParams(input, parameters, builder)
                applyBody(method, body, builder)
                applyHeaders(input, headers, builder)
            } catch (e: Throwable) {
                throw SessionError(SessionErrorCode.serialization(), null, null, null, e)
            }
            val call: Ye.c_2 = Ye.g_2(builder, httpClient).c()
            resolveSession(call)
        } catch (e: SessionError) {
            throw e
        } catch (e: Throwable) {
            // For example, an UnknownHostException maps to noInternet and a SocketTimeoutException
            // maps to timeout, each wrapped in a SessionError with the original as cause.
            val kind = ErrorClassifier.classify(e)
            val code =
                when (kind) {
                    NetworkErrorType.noInternet() -> SessionErrorCode.noInternet()
                    NetworkErrorType.timeout() -> SessionErrorCode.timeout()
                    // Cancellation is kept as a CancellationException, carrying the original as
                    // cause, so coroutine cancellation is not turned into a SessionError.
                    NetworkErrorType.cancelled() -> {
                        val ce = CancellationException(e.toString())
                        ce.initCause(e)
                        throw ce
                    }
                    NetworkErrorType.network() -> SessionErrorCode.network()
                    // A SerializationException is not an IOException, so the classifier puts it in
                    // other; this branch picks it out as a serialization code.
                    NetworkErrorType.other() ->
                        if (e is SerializationException) {
                            SessionErrorCode.serialization()
                        } else {
                            SessionErrorCode.other()
                        }
                    else -> SessionErrorCode.other()
                }
            throw SessionError(code, null, null, null, e)
        }
    }

    /**
     * True only when the value under "execute-ir" is exactly "1"; a missing key or any other value
     * gives false.
     */
    private fun shouldExecuteIr(call: Ye.c_2): Boolean = call.b()["execute-ir"] == "1"

    // Successful responses become a session result; any other status is thrown as a SessionError.
    private suspend fun resolveSession(call: Ye.c_2): Any {
        if (bf.z_2.b(call.f())) {
            return buildSession(call)
        }
        throw mapErrorResponse(call)
    }

    /**
     * The body is read as text and parsed as JSON when possible; if parsing fails, details is null
     * but the raw text is still kept. Status 401 gives unauthorized, 404 gives clientError, 503
     * gives serverError and 302 gives other.
     */
    private suspend fun mapErrorResponse(call: Ye.c_2): SessionError {
        val errorBody: String = Ye.e.b(call)
        val details: JsonElement? =
            runCatching { Json.parseToJsonElement(errorBody) }
                .getOrNull()
        val errorCode =
            when (call.f().g0()) {
                401 -> SessionErrorCode.unauthorized()
                in 400..499 -> SessionErrorCode.clientError()
                in 500..599 -> SessionErrorCode.serverError()
                else -> SessionErrorCode.other()
            }
        return SessionError(errorCode, call.f().g0(), details, errorBody, null)
    }

    private fun buildRawSession(
        call: Ye.c_2,
        body: String,
        flags: MutableSet<SessionFlag>,
    ): Any = TextSessionResponse(body, flags, ResponseHeaders(Ye.e.d(call).u()))

    /**
     * A body labelled JSON that fails to parse becomes an invalidResponse SessionError with the
     * status and body; fetchSession rethrows it unchanged.
     */
    private fun buildParsedSession(
        call: Ye.c_2,
        body: String,
        flags: MutableSet<SessionFlag>,
    ): Any =
        try {
            val details = Json.parseToJsonElement(body)
            JsonSessionResponse(details, flags, ResponseHeaders(Ye.e.d(call).u()))
        } catch (e: Throwable) {
            throw SessionError(
                SessionErrorCode.invalidResponse(),
                call.f().g0(),
                null,
                body,
                e,
            )
        }

    /**
     * The body is read once and then handed to whichever wrapper is chosen; the executeIr flag is
     * added only when shouldExecuteIr is true.
     */
    private suspend fun buildSession(call: Ye.c_2): Any {
        val body: String = Ye.e.b(call)
        val flags = mutableSetOf<SessionFlag>()
        if (shouldExecuteIr(call)) {
            val rawFlag = SessionFlag.executeIr()
            flags.add(rawFlag)
        }
        // JSON and plain-text bodies get their own wrappers; anything else keeps its content type.
        val responseType = v_2.c(call)
        if (
            responseType != null &&
            responseType.i() == ContentType.Application.Json
        ) {
            return buildParsedSession(call, body, flags)
        }
        if (
            responseType != null &&
            responseType.i() == ContentType.Text.Plain
        ) {
            return buildRawSession(call, body, flags)
        }
        // The fallback keeps the content type as a string, or null when none is found, so callers
        // can inspect types such as text/html themselves.
        return RawSessionResponse(body, v_2.c(call)?.toString(), flags, ResponseHeaders(Ye.e.d(call).u()))
    }

    private fun b_2<*>.configureClient() {
        k(true)
        g(Se.a_2.c) { configureContentNegotiation() }
        g(io.ktor.client.plugins.f_2.d) { configureDefaultTimeouts() }
        g(g_2.e_3) { configureLogging() }
    }

    private fun Se.a_2.a_3.configureContentNegotiation() {
        json()
    }

    private fun io.ktor.client.plugins.f_2.a_2.configureDefaultTimeouts() {
        // The same 15000 ms value is passed to all three settings, as applyRequestTimeouts does
        // with timeoutMillis.
        val timeout: Long = DEFAULT_TIMEOUT_MS
        g(timeout)
        f(timeout)
        h(timeout)
    }

    private fun g_2.b_2.configureLogging() {
        f(HttpLogger(LogSeverity.DEBUG))
        e(Te.b_2.INFO)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun applyBody(
        method: HttpMethod,
        body: RequestBody?,
        builder: We.d_2,
    ) {
        // A form on GET is flattened into query parameters through the same builder chain
        // applyQueryParams uses, so it sends no body. On other methods it is sent as
        // FormDataContent with no type info. A JSON body gets a JSON content type. A null payload
        // adds no body, OutgoingContent is sent as is, and any other object is tagged with Any
        // type info. Other body types, and null, add nothing.
        when (body) {
            is FormBody ->
                if (method == HttpMethod.Get) {
                    builder.i().k().d(flatten(body.parameters))
                } else {
                    builder.j(FormDataContent(flatten(body.parameters)))
                    builder.k(null)
                }
            is JsonBody -> {
                v_2.e(builder, ContentType.Application.Json)
                body.payload?.let { any ->
                    if (any is OutgoingContent) {
                        builder.j(any)
                        builder.k(null)
                    } else {
                        builder.j(any)
                        val kType = typeOf<Any>()
                        builder.k(typeInfoImpl(kType.javaType, Any::class, kType))
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Cookies are joined with ";" and no space. An empty list returns null, so no Cookie header is
     * added.
     */
    private fun joinCookies(input: EnvironmentSessionInput): String? =
        input.cookies.takeIf { it.isNotEmpty() }?.joinToString(";") { c -> formatCookie(c) }

    /**
     * Each cookie is rendered in Set-Cookie form, so Expires, Domain and Path attributes appear
     * inline. Expires is read as epoch milliseconds for GMTDate.
     */
    private fun formatCookie(cookie: SessionCookie): CharSequence =
        renderSetCookieHeader(
            Cookie(
                cookie.name,
                cookie.value,
                expires = cookie.expires?.let { GMTDate(it.toLong()) },
                domain = cookie.domain,
                path = cookie.path,
            ),
        )

    private fun applyHeaders(
        input: EnvironmentSessionInput,
        headers: io.ktor.http.Headers,
        builder: We.d_2,
    ) {
        // Fixed headers are set first, in this order: Accept, User-Agent, X-Request-Id,
        // X-Auth-Token when a token is present, and Cookie when any cookies exist. The caller's
        // headers are passed last.
        We.f_2.a(builder) {
            f(HttpHeaders.Accept, "*/*")
            f(HttpHeaders.UserAgent, input.userAgent.value)
            // The request id header is built from the user agent together with a value read from
            // the builder after the query parameters were applied.
            val sessionHeader = RequestIdentityHeader(input.userAgent.value, J_2.i(builder.i()).b())
            f(HttpHeaders.XRequestId, sessionHeader.value)
            input.authToken?.let { f("X-Auth-Token", it.value) }
            val cookieHeader = this@KtorSessionClient.joinCookies(input)
            if (cookieHeader != null) {
                f(HttpHeaders.Cookie, cookieHeader)
            }
            d(headers)
        }
    }

    private fun applyQueryParams(
        input: EnvironmentSessionInput,
        parameters: Parameters,
        builder: We.d_2,
    ) {
        builder.i().k().d(flatten(parameters))
        // "hl" and "c" are added only when the locale or currency is non-null. For example, a null
        // currencyCode leaves out "c" entirely.
        input.languageLocale?.let {
            We.k_2.b(builder, "hl", LocaleTag(it).tag)
        }
        input.currencyCode?.let { We.k_2.b(builder, "c", it) }
    }

    private fun applyRequestTimeouts(
        timeouts: RequestTimeouts,
        builder: io.ktor.client.plugins.f_2.a_2,
    ) {
        builder.g(timeouts.timeoutMillis)
        builder.f(timeouts.timeoutMillis)
        builder.h(timeouts.timeoutMillis)
    }

    private companion object {
        /**
         * 15_000 ms is 15 seconds, used for all three client-level settings.
         */
        private const val DEFAULT_TIMEOUT_MS: Long = 15_000L
    }
}
