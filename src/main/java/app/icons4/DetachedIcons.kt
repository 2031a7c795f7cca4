package app.icons4

import icons.IconScope

/**
 * Private to this file, so same-named caches in sibling files never clash.
 */
private var cachedIcon: DetachedIcon? = null

// Created on first access and reused afterwards.
val IconScope.detachedIcon: DetachedIcon
    get() = cachedIcon ?: run {
        val newIcon = DetachedIcon()
        cachedIcon = newIcon
        newIcon
    }
