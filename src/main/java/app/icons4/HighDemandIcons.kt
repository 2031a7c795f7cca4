package app.icons4

import icons.IconScope

/**
 * One instance is shared by every IconScope receiver, because the getter never reads its receiver.
 */
private var cachedIcon: HighDemandIcon? = null

// Created on first access and reused afterwards.
val IconScope.highDemandIcon: HighDemandIcon
    get() = cachedIcon ?: run {
        val newIcon = HighDemandIcon()
        cachedIcon = newIcon
        newIcon
    }
