/*
 * Lets package nb use viewmodel's ViewEvent as the same type.
 */
package nb

typealias ViewEvent = viewmodel.ViewEvent
