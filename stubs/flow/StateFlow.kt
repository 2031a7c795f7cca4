// Stands in for kotlinx-coroutines' StateFlow under the renamed package `flow`.
package flow

typealias StateFlow<T> = kotlinx.coroutines.flow.StateFlow<T>
