package context

typealias PlatformInfo = modelerror.PlatformInfo
