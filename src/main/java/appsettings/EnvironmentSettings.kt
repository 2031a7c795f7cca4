/*
 * Lets appsettings code name environment.EnvironmentSettings without importing that package.
 */
package appsettings

typealias EnvironmentSettings = environment.EnvironmentSettings
