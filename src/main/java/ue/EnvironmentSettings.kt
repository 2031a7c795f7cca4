/*
 * Exposes environment.EnvironmentSettings in package ue through a type alias.
 */
package ue

typealias EnvironmentSettings = environment.EnvironmentSettings
