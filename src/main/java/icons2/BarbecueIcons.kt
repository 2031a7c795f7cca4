/*
 * Keeps one BarbecueIcon, built on first IconSet.Barbecue access, then reused.
 */
package icons2

import icons.IconSet

private var cachedIcon: BarbecueIcon? = null

val IconSet.Barbecue: BarbecueIcon
    get() = this.run {
        cachedIcon?.let { return@run it }
        val icon = BarbecueIcon()
        cachedIcon = icon
        icon
    }
