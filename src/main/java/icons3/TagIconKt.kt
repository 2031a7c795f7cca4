/*
 * Every ThemeIcons receiver shares one lazily created TagIcon, cached file-privately.
 */
package icons3

import icons.ThemeIcons

private var instance: TagIcon? = null

public val ThemeIcons.tagIcon: TagIcon
  get() {
    if (instance != null) return instance!!
    val result = TagIcon()
    instance = result
    return result
  }
