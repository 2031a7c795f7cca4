package app.icons4

import icons.IconScope

/**
 * One instance is shared by every IconScope receiver, because the getter never reads its receiver.
 */
private var cachedIcon: DislikeIcon? = null

// Created on first access and reused afterwards.
val IconScope.dislikeIcon: DislikeIcon
    get() = cachedIcon ?: run {
        val newIcon = DislikeIcon()
        cachedIcon = newIcon
        newIcon
    }
