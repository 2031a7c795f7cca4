/*
 * Exposes environment.EnvironmentSettings in the settings package; the alias names that same type.
 */
package settings

typealias EnvironmentSettings = environment.EnvironmentSettings
