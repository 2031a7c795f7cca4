package app.icons2

import iconkit.IconSet2

// Created on first access and reused afterwards.
private var icon: MicrowaveIcon? = null

@Suppress("UnusedReceiverParameter")
val IconSet2.microwaveIcon: MicrowaveIcon
    get() = icon ?: MicrowaveIcon().also {
        // This icon is private to this file, so it is separate from the dishwasher file's icon.
        icon = it
    }
