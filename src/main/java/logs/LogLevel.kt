package logs

typealias LogLevel = loglevel.LogLevel
