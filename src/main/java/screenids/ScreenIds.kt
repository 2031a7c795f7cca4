/*
 * Makes screens.ScreenIds available under the same name in screenids.
 */
package screenids

typealias ScreenIds = screens.ScreenIds
