/*
 * Lazily creates one ArrowLeftIcon on first request, then keeps returning that same instance.
 */
package app.icons3

import iconapi.IconScope

private var cachedArrowLeft: ArrowLeftIcon? = null

fun IconScope.getArrowLeft(): ArrowLeftIcon {
    return cachedArrowLeft ?: run {
        val icon = ArrowLeftIcon()
        cachedArrowLeft = icon
        icon
    }
}
