package app.icons6

import nd.IconSet3

private var cachedFarmIcon: FarmIcon? = null

// Created on first access and shared afterwards.
public val IconSet3.farmIcon: FarmIcon
    get() {
        val c = cachedFarmIcon
        if (c != null) return c
        val n = FarmIcon()
        // Later reads return this stored instance instead of building another.
        cachedFarmIcon = n
        return n
    }
