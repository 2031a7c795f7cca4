/*
 * Gives the A/B test manager and group types names in this package.
 */
package abtest

typealias AbTestsManager = core.AbTestsManager

typealias AbTestFlag = core.AbTestGroup
