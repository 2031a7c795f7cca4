package app.icons6

import nd.IconSet3

private var cachedCastleIcon: CastleIcon? = null

// Created on first access and shared afterwards.
public val IconSet3.castleIcon: CastleIcon
    get() {
        val c = cachedCastleIcon
        if (c != null) return c
        val n = CastleIcon()
        // Later reads return this stored instance instead of building another.
        cachedCastleIcon = n
        return n
    }
