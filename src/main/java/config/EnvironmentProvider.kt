package config

import environment.EnvironmentSettings

/** Hands out the current environment. */
class EnvironmentProvider(private val environmentSettings: EnvironmentSettings) {
    fun current(): EnvironmentSettings = environmentSettings
}
