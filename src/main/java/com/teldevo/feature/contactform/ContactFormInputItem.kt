/*
 * Each input control of the contact form is modelled as one parcelable data class in a sealed
 * hierarchy. Every kind pairs a response field with a nullable subject id. Because the hierarchy
 * is sealed, a when over ContactFormInputItem can cover all five kinds without an else branch.
 */
package com.teldevo.feature.contactform

import androidx.compose.runtime.internal.StabilityInferred
import com.teldevo.feature.contactform.api.model.ContactFormGetResponse
import kotlinx.parcelize.Parcelize

sealed class ContactFormInputItem : ContactFormItem {
    abstract val field: ContactFormGetResponse.Field
    /**
     * Every subclass takes this as a constructor property, so it is kept when the item is
     * parceled.
     */
    abstract val subjectId: Int?

    @StabilityInferred(parameters = 0)
    @Parcelize
    data class Input(
        override val field: ContactFormGetResponse.Field,
        val isMultiLine: Boolean,
        override val subjectId: Int?,
    ) : ContactFormInputItem()

    /**
     * Select, Radio, CheckBox and DatePicker hold the same two properties, so only the class tells
     * them apart; as data classes, items of one kind with equal field and subjectId compare equal.
     */
    @StabilityInferred(parameters = 0)
    @Parcelize
    data class Select(
        override val field: ContactFormGetResponse.Field,
        override val subjectId: Int?,
    ) : ContactFormInputItem()

    @StabilityInferred(parameters = 0)
    @Parcelize
    data class Radio(
        override val field: ContactFormGetResponse.Field,
        override val subjectId: Int?,
    ) : ContactFormInputItem()

    @StabilityInferred(parameters = 0)
    @Parcelize
    data class CheckBox(
        override val field: ContactFormGetResponse.Field,
        override val subjectId: Int?,
    ) : ContactFormInputItem()

    @StabilityInferred(parameters = 0)
    @Parcelize
    data class DatePicker(
        override val field: ContactFormGetResponse.Field,
        override val subjectId: Int?,
    ) : ContactFormInputItem()
}
