/*
 * Makes tracking.Tracker reachable from package ef under the same name.
 */
package ef

typealias Tracker = tracking.Tracker
