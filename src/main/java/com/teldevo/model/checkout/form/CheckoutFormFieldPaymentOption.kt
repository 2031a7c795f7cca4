/*
 * Holds one payment choice of the checkout form, with its own nested form fields and an optional
 * group. It flattens into a Parcel in a fixed sequence that the CREATOR reads back step by step,
 * so any change to the writer must be mirrored in the reader.
 */
package com.teldevo.model.checkout.form

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry
import java.util.ArrayList

data class CheckoutFormFieldPaymentOption(
    override val value: String,
    override val label: String,
    val text: String?,
    val hasPaymentStep: Boolean,
    val fields: List<CheckoutFormField>,
    val group: CheckoutFormFieldPaymentOptionGroup?
) : CheckoutFormFieldOption() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(label)
        out.writeString(text)
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (hasPaymentStep) 1 else 0)
        // The count goes first so the reader knows how many fields to rebuild. For two fields, 2
        // is written, then each field's data inline with no class name.
        out.writeInt(fields.size)
        for (i in fields) {
            i.writeToParcel(out, flags)
        }
        // A 0/1 flag marks whether group data follows, since a null group writes nothing else.
        if (group == null) out.writeInt(0) else {
            out.writeInt(1)
            group.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutFormFieldPaymentOption> {
            override fun createFromParcel(parcel: Parcel): CheckoutFormFieldPaymentOption {
                return CheckoutFormFieldPaymentOption(
                    value = parcel.readString()!!,
                    label = parcel.readString()!!,
                    text = parcel.readString(),
                    hasPaymentStep = parcel.readInt() != 0,
                    fields = parcel.readInt().let { size ->
                        ArrayList<CheckoutFormField>(size).apply {
                            repeat(size) {
                                add(CheckoutFormField.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    group = if (parcel.readInt() == 0) null else CheckoutFormFieldPaymentOptionGroup.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<CheckoutFormFieldPaymentOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every instance, including those made by createFromParcel and by data-class copy, is handed
     * to ModelRegistry.register.
     */
    init {
        ModelRegistry.register(this)
    }

}
