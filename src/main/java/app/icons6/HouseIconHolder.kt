/*
 * Creates one HouseIcon on first read, then returns that instance for any IconSet3 receiver.
 */
package app.icons6

import icons.IconSet3

private var cachedIcon: HouseIcon? = null

val IconSet3.getHouseIcon: HouseIcon
    get() = cachedIcon ?: run {
        val newIcon = HouseIcon()
        cachedIcon = newIcon
        newIcon
    }
