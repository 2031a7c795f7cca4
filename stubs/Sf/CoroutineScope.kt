// Stands in for kotlinx-coroutines' CoroutineScope under the renamed package `Sf`, as a type Java code can name.
package Sf

/** CoroutineScope. */
interface B_2 : kotlinx.coroutines.CoroutineScope
