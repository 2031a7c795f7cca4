/*
 * Lists the kinds of payment option field. Parceling writes the constant's name and reads it back
 * with valueOf, so INPUT travels as the string INPUT, not as its value input.
 */
package com.teldevo.model.search.jm.details.payment

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class JmPaymentOptionFieldType(val value: String) : Parcelable {
    INPUT("input");

    companion object CREATOR : Parcelable.Creator<JmPaymentOptionFieldType> {
        /**
         * A name that matches no constant makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel): JmPaymentOptionFieldType = JmPaymentOptionFieldType.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<JmPaymentOptionFieldType?> = arrayOfNulls(size)
    }

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int = 0
}
