/*
 * Holds a bookable service that is switched on or off, with an optional price and details, and
 * copies it through an Android Parcel. The writer and CheckboxSelectionCreator keep the same field
 * order. A nullable price gets a leading 0 or 1 flag, while details goes through writeParcelable.
 * Every constructed instance, including one read back from a parcel, is passed to
 * ModelRegistry.register.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.jm.JmVariableContent
import registry.ModelRegistry

data class JmBookableServiceCheckboxSelection(
    val id: String,
    val label: String,
    val price: JmPrice?,
    val details: JmVariableContent?,
    val selected: Boolean,
) : JmBookableService() {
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
        // The boolean is stored as an int, and the reader treats any non-zero value as true.
        out.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmBookableServiceCheckboxSelection> =
            CheckboxSelectionCreator()
    }

    class CheckboxSelectionCreator : Parcelable.Creator<JmBookableServiceCheckboxSelection> {
        override fun createFromParcel(parcel: Parcel): JmBookableServiceCheckboxSelection {
            val id = parcel.readString()!!
            val label = parcel.readString()!!
            val price = if (parcel.readInt() == 0) null else JmPrice.CREATOR.createFromParcel(parcel)
            // readParcelable needs a class loader that can resolve the concrete class named by
            // writeParcelable; this class's own loader is supplied.
            val details = parcel.readParcelable<JmVariableContent>(JmBookableServiceCheckboxSelection::class.java.classLoader)
            val selected = parcel.readInt() != 0
            return JmBookableServiceCheckboxSelection(
                id,
                label,
                price,
                details,
                selected,
            )
        }

        override fun newArray(size: Int): Array<JmBookableServiceCheckboxSelection?> =
            arrayOfNulls(size)
    }

    init {
        ModelRegistry.register(this)
    }
}
