// Stands in for kotlinx-coroutines' dispatchers and runBlocking under the renamed package `Pf`.
package Pf

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

/** Dispatchers. */
object Z {
    /** Dispatchers.Default. */
    fun b(): CoroutineDispatcher = Dispatchers.Default
}

/** runBlocking(context) { block }. */
fun <T> e(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlocking(context, block)
