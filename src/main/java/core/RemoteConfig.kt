/*
 * Makes config.RemoteConfig, the preference-backed feature switches, reachable from package core.
 */
package core

typealias RemoteConfig = config.RemoteConfig
