/*
 * Lazily creates one AccessibleIcon, then returns that same instance on every call.
 */
package icons2

import icons.IconSet

private var cachedIcon: AccessibleIcon? = null

fun IconSet.getAccessibleIcon(): AccessibleIcon {
    return cachedIcon ?: AccessibleIcon().apply {
        cachedIcon = this
    }
}
