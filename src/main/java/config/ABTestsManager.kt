/*
 * Maps the config names onto the A/B test manager and groups in core.
 */
package config

typealias ABTestsManager = core.AbTestsManager

typealias FeatureGroup = core.AbTestGroup
