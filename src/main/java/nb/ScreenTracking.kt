/*
 * Gives viewmodel's NavigationEvent the name ScreenTracking; both name one type.
 */
package nb

typealias ScreenTracking = viewmodel.NavigationEvent
