package app.icons4

import icons.IconScope

/**
 * Private to this file, so same-named caches in sibling files never clash.
 */
private var cachedIcon: DislikeFilledIcon? = null

// Created on first access and reused afterwards.
val IconScope.dislikeFilledIcon: DislikeFilledIcon
    get() = cachedIcon ?: run {
        val newIcon = DislikeFilledIcon()
        cachedIcon = newIcon
        newIcon
    }
