/*
 * Holds a payment field's options and their groups, and carries them across Android Parcels.
 * writeToParcel writes fieldName, then the nullable active value, then options and groups, each as
 * a count followed by its elements. The Parcel constructor reads them back in that exact order.
 * Each element is parceled by JmPaymentOption or JmPaymentGroup itself, so any layout change in
 * those classes also shifts this stream.
 */
package com.teldevo.model.search.jm.details.payment

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class JmPaymentDetails(
    private val fieldName: String,
    private val activeOptionValue: String?,
    val options: List<JmPaymentOption>,
    private val groups: List<JmPaymentGroup>,
) : Parcelable {
    /**
     * Runs for both constructors, so reading a parcel whose active value matches no option throws
     * IllegalArgumentException.
     */
    init {
        // An active option, when given, has to be one of the options.
        require(activeOptionValue == null || options.any { it.value == activeOptionValue })

        ModelRegistry.register(this)
    }

    constructor(parcel: Parcel) : this(
        fieldName = parcel.readString()!!,
        activeOptionValue = parcel.readString(),
        options = List(parcel.readInt()) { JmPaymentOption.createFromParcel(parcel) },
        groups = List(parcel.readInt()) { JmPaymentGroup.createFromParcel(parcel) },
    )

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(fieldName)
        out.writeString(activeOptionValue)
        out.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(out, flags)
        }
        out.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JmPaymentDetails> {
        override fun createFromParcel(parcel: Parcel) = JmPaymentDetails(parcel)

        override fun newArray(size: Int): Array<JmPaymentDetails?> = arrayOfNulls(size)
    }
}
