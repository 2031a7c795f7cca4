/*
 * Gives the builder a property that returns platform info with the schema "platform".
 */
package app.model

import modelerror.PlatformInfo

val PlatformInfo.Builder.platformContext: PlatformInfo
    get() = PlatformInfo(schema = "platform")
