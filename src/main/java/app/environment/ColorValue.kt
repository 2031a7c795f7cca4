package app.environment

/** The environment under the name the price formatter takes it by. */
typealias ColorValue = environment.EnvironmentSettings
