// Stands in for ktor-http's request body type (io.ktor.http.content.OutgoingContent) under the renamed package `cf`.
package cf

typealias c_2 = io.ktor.http.content.OutgoingContent
