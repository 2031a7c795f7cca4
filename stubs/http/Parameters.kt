// Stands in for ktor-http's Parameters under the renamed package `http`.
package http

import io.ktor.http.ParametersBuilder

typealias Parameters = io.ktor.http.Parameters

fun parametersBuilder(): ParametersBuilder = ParametersBuilder()
