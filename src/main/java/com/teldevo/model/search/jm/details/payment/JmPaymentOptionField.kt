/*
 * Describes one input field of a payment option: its name, type, label, optional prefilled value,
 * required flag and optional regex pattern. These are written to and read from a Parcel field by
 * field in one shared order.
 */
package com.teldevo.model.search.jm.details.payment

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class JmPaymentOptionField(
    val name: String,
    private val type: JmPaymentOptionFieldType,
    val label: String,
    val value: String?,
    val isRequired: Boolean,
    val validationRegexPattern: String?
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    /**
     * name and label must be non-null in the parcel, while value and validationRegexPattern may
     * come back null because they are read with readString and no assertion.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        type = JmPaymentOptionFieldType.createFromParcel(parcel),
        label = parcel.readString()!!,
        value = parcel.readString(),
        isRequired = parcel.readInt() != 0,
        validationRegexPattern = parcel.readString(),
    )

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(name)
        // Writes the enum constant's name, which JmPaymentOptionFieldType.createFromParcel turns
        // back into the constant with valueOf.
        type.writeToParcel(out, flags)
        out.writeString(label)
        out.writeString(value)
        out.writeInt(if (isRequired) 1 else 0)
        out.writeString(validationRegexPattern)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JmPaymentOptionField> {
        override fun createFromParcel(parcel: Parcel) = JmPaymentOptionField(parcel)

        override fun newArray(size: Int): Array<JmPaymentOptionField?> = arrayOfNulls(size)
    }
}
