/*
 * Pairs a group id with its label, and passes each new instance to ModelRegistry.register,
 * including ones rebuilt from a Parcel.
 */
package com.teldevo.model.search.jm.details.payment

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class JmPaymentGroup(
    val id: String,
    val label: String,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    /**
     * Reads id and then label, in the order writeToParcel wrote them; a null string in either slot
     * fails the !! with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        label = parcel.readString()!!
    )

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(id)
        out.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JmPaymentGroup> {
        override fun createFromParcel(parcel: Parcel) = JmPaymentGroup(parcel)

        override fun newArray(size: Int): Array<JmPaymentGroup?> = arrayOfNulls(size)
    }
}
