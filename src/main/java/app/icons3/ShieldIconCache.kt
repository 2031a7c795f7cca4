/*
 * Lazily creates one ShieldIcon on first request, then keeps returning that same instance.
 */
package app.icons3

import iconapi.IconScope

private var cachedShieldIcon: ShieldIcon? = null

fun IconScope.getShieldIcon(): ShieldIcon {
    return cachedShieldIcon ?: run {
        val icon = ShieldIcon()
        cachedShieldIcon = icon
        icon
    }
}
