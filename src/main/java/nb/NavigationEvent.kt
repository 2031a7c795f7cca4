/*
 * Lets package nb use viewmodel's NavigationEvent as the same type.
 */
package nb

typealias NavigationEvent = viewmodel.NavigationEvent
