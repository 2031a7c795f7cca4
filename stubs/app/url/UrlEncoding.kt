// Stands in for ktor-http's path-part encoding under the name app.url gives it.
package app.url

import io.ktor.http.encodeURLPathPart

/** Percent-encodes the text for one url path segment ("/" included). */
fun String.encodeForHttpUrlPath(): String = encodeURLPathPart()
