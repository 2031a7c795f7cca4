/*
 * Holds a value and label pair as the concrete option type for checkout form fields, registers
 * each new instance with ModelRegistry, and supports Parcel transfer. Equality and hashing use
 * both strings. The Parcel layout writes value then label, the order createFromParcel reads them
 * back.
 */
package com.teldevo.model.checkout.form

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

/**
 * Default implementation of [CheckoutFormFieldOption].
 */
internal class CheckoutFormFieldDefaultOption(
    override val value: String,
    override val label: String
) : CheckoutFormFieldOption() {

    /**
     * Runs for every construction, including instances rebuilt from a Parcel.
     */
    init {
        ModelRegistry.register(this)
    }

    companion object CREATOR : Parcelable.Creator<CheckoutFormFieldDefaultOption> {
        /**
         * The !! throws NullPointerException if the parcel holds a null string at either position.
         */
        override fun createFromParcel(parcel: Parcel) = CheckoutFormFieldDefaultOption(
            parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CheckoutFormFieldDefaultOption>(size)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        // Only another CheckoutFormFieldDefaultOption can compare equal, so other
        // CheckoutFormFieldOption subclasses with the same value and label are never equal to this
        // one.
        if (other !is CheckoutFormFieldDefaultOption) {
            return false
        }

        if (value != other.value) {
            return false
        }

        if (label != other.label) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Equal options always hash alike. For value "a" and label "b" the result is 31*97+98 =
        // 3105.
        var result = value.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(value)
            writeString(label)
        }
    }

    override fun toString() = "CheckoutFormFieldDefaultOption(value=$value, label=$label)"
}
