/*
 * Lazily creates one ShieldCheckmarkIcon on its first request and returns that same instance on
 * later calls.
 */
package app.icons3

import iconapi.IconScope

private var cachedShieldCheckmark: ShieldCheckmarkIcon? = null

fun IconScope.getShieldCheckmark(): ShieldCheckmarkIcon {
    return cachedShieldCheckmark ?: run {
        val icon = ShieldCheckmarkIcon()
        cachedShieldCheckmark = icon
        icon
    }
}
