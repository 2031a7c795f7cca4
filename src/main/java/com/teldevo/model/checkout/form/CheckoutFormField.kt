package com.teldevo.model.checkout.form

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

/**
 * Object holding information of a checkout form field.
 *
 * @property fieldName [CheckoutFormFieldName] name of the field.
 * @property isRequired `true` if the field is required, `false` otherwise.
 * @property validationRule rule to validate the contents of the field, or null if none is defined.
 * @property options collection of [CheckoutFormFieldOption] the user can choose from for this field.
 * @property activeOptionIndex index of the currently active option, or null if none.
 * @property label label of the field.
 * @property value current value of the field.
 */
data class CheckoutFormField(
    val fieldName: CheckoutFormFieldName,
    val isRequired: Boolean,
    val validationRule: String?,
    val options: MutableList<CheckoutFormFieldOption>,
    val activeOptionIndex: Int?,
    val label: String?,
    val value: String?
) : Parcelable {

    /**
     * Every construction registers the instance with ModelRegistry, including copies made by
     * createFromParcel or copy().
     */
    init {
        ModelRegistry.register(this)
    }

    companion object CREATOR : Parcelable.Creator<CheckoutFormField> {
        /**
         * Reads mirror writeToParcel: name, required flag, validation rule, option count followed
         * by that many options, presence flag plus index, label, value.
         */
        override fun createFromParcel(parcel: Parcel) = CheckoutFormField(
            CheckoutFormFieldName.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            mutableListOf<CheckoutFormFieldOption?>().also { list ->
                for (i in 0 until parcel.readInt()) {
                    // Options go through writeParcelable, which records each option's concrete
                    // class. This class's loader resolves it on read.
                    list.add(
                        parcel.readParcelable(CheckoutFormField::class.java.classLoader)
                    )
                }
            } as MutableList<CheckoutFormFieldOption>,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CheckoutFormField>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            fieldName.writeToParcel(this, flags)
            writeInt(if (isRequired) 1 else 0)
            writeString(validationRule)
            writeInt(options.size)
            for (option in options) {
                writeParcelable(option, flags)
            }
            // A presence flag is written before the index, so an index of 0 can be told apart from
            // no active option.
            if (activeOptionIndex != null) {
                writeInt(1)
                writeInt(activeOptionIndex)
            } else {
                writeInt(0)
            }
            writeString(label)
            writeString(value)
        }
    }

    override fun toString() = "CheckoutFormField(fieldName=$fieldName, isRequired=$isRequired, " +
            "validationRule=$validationRule, options=$options, " +
            "activeOptionIndex=$activeOptionIndex, label=$label, value=$value)"
}
