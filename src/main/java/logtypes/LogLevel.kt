package logtypes

typealias LogLevel = loglevel.LogLevel
