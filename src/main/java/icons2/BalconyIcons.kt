/*
 * Keeps one BalconyIcon, built on first IconSet.Balcony access, then reused.
 */
package icons2

import icons.IconSet

private var cachedIcon: BalconyIcon? = null

val IconSet.Balcony: BalconyIcon
    get() = this.run {
        cachedIcon?.let { return@run it }
        val icon = BalconyIcon()
        cachedIcon = icon
        icon
    }
