/*
 * Lets code in package commands use sb.CloseEffect as CloseCommand.
 */
package commands

typealias CloseCommand = sb.CloseEffect
