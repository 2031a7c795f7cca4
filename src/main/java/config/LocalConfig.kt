/*
 * Makes core.LocalConfig, the build's fixed values, reachable from package config.
 */
package config

typealias LocalConfig = core.LocalConfig
