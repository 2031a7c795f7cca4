/*
 * Gives the feature flag enum a second name in the flags package.
 */
package flags

typealias RemoteFlag = features.FeatureFlags
