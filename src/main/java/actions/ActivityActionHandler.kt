/*
 * Makes the activity action handler reachable under this package's name.
 */
package actions

typealias ActivityActionHandler = activityaction.ActivityActionHandler
