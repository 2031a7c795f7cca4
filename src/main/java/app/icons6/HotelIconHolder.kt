/*
 * Creates one HotelIcon on first read, then returns that instance for any IconSet3 receiver.
 */
package app.icons6

import icons.IconSet3

private var cachedIcon: HotelIcon? = null

val IconSet3.getHotelIcon: HotelIcon
    get() = cachedIcon ?: run {
        val newIcon = HotelIcon()
        cachedIcon = newIcon
        newIcon
    }
