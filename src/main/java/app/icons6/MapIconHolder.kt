/*
 * Creates one MapIcon on first read, then returns that instance for any receiver.
 */
package app.icons6

import icons.IconSet3

private var cachedIcon: MapIcon? = null

val IconSet3.getMapIcon: MapIcon
    get() = cachedIcon ?: run {
        val newIcon = MapIcon()
        cachedIcon = newIcon
        newIcon
    }
