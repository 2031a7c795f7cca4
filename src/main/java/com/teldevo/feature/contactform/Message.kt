/*
 * Wraps a response info message as a parcelable contact form item that has no field or subject id.
 */
package com.teldevo.feature.contactform

import androidx.compose.runtime.internal.StabilityInferred
import com.teldevo.feature.contactform.api.model.ContactFormGetResponse
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class Message(
    val message: ContactFormGetResponse.InfoMessage,
) : ContactFormItem
