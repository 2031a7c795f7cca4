/*
 * Parcelable feedback text, optionally tied to a message id; instances register with ModelRegistry
 * when constructed.
 */
package com.teldevo.model.convai

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class ConvAiFeedback(
    val text: String,
    val messageId: String?
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
