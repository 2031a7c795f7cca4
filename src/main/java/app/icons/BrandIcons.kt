package app.icons

import designsystem.IconSet

// Created on first access and reused afterwards
private var brandIcon: BrandAccentGradientIcon? = null

/**
 * Every IconSet receiver gets the same instance; the receiver is not used.
 */
internal val IconSet.brandAccentGradientIcon: BrandAccentGradientIcon
    get() {
        return brandIcon ?: BrandAccentGradientIcon().apply {
            brandIcon = this
        }
    }
