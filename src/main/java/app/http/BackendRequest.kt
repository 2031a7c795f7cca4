package app.http

import java.net.HttpURLConnection
import java.net.URL

/**
 * One blocking request to the backend: [path] relative to [baseUrl], JSON accepted, a [body] sent as
 * [contentType]. Gives the answer's body; a status outside 2xx throws an [IllegalStateException] (an answer came
 * back: no lost connection, which the connection's own [java.io.IOException] tells).
 */
fun backendRequest(baseUrl: String, path: String, method: String = "GET", body: String? = null, contentType: String? = null): String {
    val connection = URL(baseUrl.trimEnd('/') + "/" + path.trimStart('/')).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = method
        connection.setRequestProperty("Accept", "application/json")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", contentType)
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        if (connection.responseCode !in 200..299) error("HTTP ${connection.responseCode} for $path")
        return connection.inputStream.bufferedReader().use { it.readText() }
    } finally {
        connection.disconnect()
    }
}
