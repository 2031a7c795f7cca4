/*
 * Lazily creates one StarEmptyIcon on first request, then keeps returning that same instance.
 */
package app.icons3

import iconapi.IconScope

private var cachedStarEmpty: StarEmptyIcon? = null

fun IconScope.getStarEmpty(): StarEmptyIcon {
    return cachedStarEmpty ?: run {
        val icon = StarEmptyIcon()
        cachedStarEmpty = icon
        icon
    }
}
