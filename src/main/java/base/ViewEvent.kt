/*
 * Makes the view models' ViewEvent type reachable under the base package.
 */
package base

typealias ViewEvent = viewmodel.ViewEvent
