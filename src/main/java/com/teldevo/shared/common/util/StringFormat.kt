package com.teldevo.shared.common.util

/** Fills the placeholders ("[NAME]", "[PARTNER]", ...) the app's texts carry. */
object StringFormat {
    @JvmStatic
    fun replace(text: String, placeholder: String, value: String): String = text.replace(placeholder, value)
}
