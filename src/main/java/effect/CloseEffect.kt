/*
 * Makes sb.CloseEffect reachable from package effect under the same name.
 */
package effect

typealias CloseEffect = sb.CloseEffect
