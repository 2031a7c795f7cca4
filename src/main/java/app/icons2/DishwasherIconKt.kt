package app.icons2

import iconkit.IconSet2

// Created on first access and reused afterwards.
private var icon: DishwasherIcon? = null

/**
 * The receiver only namespaces this property; its value is never read.
 */
@Suppress("UnusedReceiverParameter")
val IconSet2.dishwasherIcon: DishwasherIcon
    get() = icon ?: DishwasherIcon().also {
        icon = it
    }
