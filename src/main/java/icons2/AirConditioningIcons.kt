/*
 * Keeps one AirConditioningIcon, created on first IconSet.AirConditioning access and reused
 * afterwards.
 */
package icons2

import icons.IconSet

private var cachedIcon: AirConditioningIcon? = null

val IconSet.AirConditioning: AirConditioningIcon
    get() = this.run {
        cachedIcon?.let { return@run it }
        val icon = AirConditioningIcon()
        cachedIcon = icon
        icon
    }
