/*
 * Lazily creates one WhirlpoolIcon, then returns that same instance on every call.
 */
package icons2

import icons.IconSet

private var cachedIcon: WhirlpoolIcon? = null

fun IconSet.getWhirlpoolIcon(): WhirlpoolIcon {
    return cachedIcon ?: WhirlpoolIcon().apply {
        cachedIcon = this
    }
}
