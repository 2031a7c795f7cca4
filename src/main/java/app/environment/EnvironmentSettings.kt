package app.environment

typealias EnvironmentSettings = environment.EnvironmentSettings
