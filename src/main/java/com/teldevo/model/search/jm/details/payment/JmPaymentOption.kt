/*
 * Describes one selectable payment option, its input fields and an optional group. It serializes
 * them to a Parcel in a fixed order that the Parcel constructor reads back: three strings, a
 * boolean stored as an int, a counted list of fields, then a presence marker ahead of the group.
 */
package com.teldevo.model.search.jm.details.payment

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class JmPaymentOption(
    val label: String,
    val value: String,
    val description: String,
    val hasPaymentStep: Boolean,
    val fields: List<JmPaymentOptionField>,
    val group: JmPaymentGroup?,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    constructor(parcel: Parcel) : this(
        label = parcel.readString()!!,
        value = parcel.readString()!!,
        description = parcel.readString()!!,
        hasPaymentStep = parcel.readInt() != 0,
        fields = List(parcel.readInt()) { JmPaymentOptionField.createFromParcel(parcel) },
        group = if (parcel.readInt() != 0) JmPaymentGroup(parcel) else null
    )

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(label)
        out.writeString(value)
        out.writeString(description)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (hasPaymentStep) 1 else 0)
        out.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(out, flags)
        }
        // A 0 marker means no group follows, while 1 is followed by the group's id and label,
        // which the reader parses only when the marker is nonzero.
        if (group == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            group.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JmPaymentOption> {

        override fun createFromParcel(parcel: Parcel) = JmPaymentOption(parcel)

        override fun newArray(size: Int): Array<JmPaymentOption?> = arrayOfNulls(size)
    }
}
