package app.core

typealias PlatformInfo = modelerror.PlatformInfo
