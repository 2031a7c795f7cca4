/*
 * Describes one choice inside a bookable option selection, with an id, a label, an optional price
 * and details. It is copied through a Parcel in a fixed order: id, label, a price flag followed by
 * an optional inline price, then details. The owning selection writes each option with
 * writeToParcel and reads it back through OptionCreator.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.jm.JmVariableContent
import registry.ModelRegistry

data class JmBookableServiceOption(
    val id: String,
    val label: String,
    val price: JmPrice?,
    val details: JmVariableContent?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        out.writeParcelable(details, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmBookableServiceOption> = OptionCreator()
    }

    class OptionCreator : Parcelable.Creator<JmBookableServiceOption> {
        override fun createFromParcel(parcel: Parcel): JmBookableServiceOption {
            // A null id or label in the parcel makes !! throw, since both fields are non-null.
            val id = parcel.readString()!!
            val label = parcel.readString()!!
            // A flag of 0 means no price bytes follow; any other value means a JmPrice record
            // follows.
            val price = if (parcel.readInt() == 0) null else JmPrice.CREATOR.createFromParcel(parcel)
            val details = parcel.readParcelable<JmVariableContent>(JmBookableServiceOption::class.java.classLoader)
            return JmBookableServiceOption(
                id,
                label,
                price,
                details,
            )
        }

        override fun newArray(size: Int): Array<JmBookableServiceOption?> =
            arrayOfNulls(size)
    }

    init {
        ModelRegistry.register(this)
    }
}
