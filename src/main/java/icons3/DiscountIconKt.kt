/*
 * Every ThemeIcons receiver shares one DiscountIcon, created on first access and cached
 * file-privately.
 */
package icons3

import icons.ThemeIcons

private var instance: DiscountIcon? = null

public val ThemeIcons.discountIcon: DiscountIcon
  get() {
    if (instance != null) return instance!!
    val result = DiscountIcon()
    instance = result
    return result
  }
