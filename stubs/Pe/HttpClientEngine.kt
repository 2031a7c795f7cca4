// Stands in for ktor-client's engine type (io.ktor.client.engine.HttpClientEngine) under the renamed package `Pe`.
package Pe

typealias a_2 = io.ktor.client.engine.HttpClientEngine
