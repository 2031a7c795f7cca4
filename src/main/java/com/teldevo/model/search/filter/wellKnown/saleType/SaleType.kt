/*
 * Carries one sale type choice: a label, description, name and active flag. writeToParcel flattens
 * them into a Parcel in declaration order, with the flag encoded as 1 or 0. CREATOR reads them
 * back in that same order. Each string read uses !!, so a null string in the parcel throws
 * NullPointerException.
 */
package com.teldevo.model.search.filter.wellKnown.saleType

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SaleType constructor(
    val label: String,
    val description: String,
    val name: String,
    val isActive: Boolean
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(description)
        out.writeString(name)
        out.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleType> = object : Parcelable.Creator<SaleType> {
            override fun createFromParcel(`in`: Parcel) = SaleType(
                label = `in`.readString()!!,
                description = `in`.readString()!!,
                name = `in`.readString()!!,
                isActive = `in`.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<SaleType>(size)
        }
    }
}
