package app.model

import context.PlatformInfo

/**
 * Each read builds a new PlatformInfo with the "platform" schema, and nothing is cached.
 */
val PlatformInfo.Builder.platformContext: PlatformInfo
    get() = PlatformInfo(schema = "platform")
