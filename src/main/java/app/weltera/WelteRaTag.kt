/*
 * Returns a PlatformInfo labelled support_conversation, whatever the receiving builder holds.
 */
package app.weltera

import modelerror.PlatformInfo

internal fun PlatformInfo.Builder.welteRaTag(): PlatformInfo {
    return PlatformInfo("support_conversation")
}
