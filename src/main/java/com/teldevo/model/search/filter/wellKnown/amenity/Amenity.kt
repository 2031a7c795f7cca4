/*
 * Holds one amenity's label, name and active flag and makes it Parcelable, writing label, then
 * name, then the flag as 1 or 0. Every instance, including one restored from a parcel, is
 * registered with ModelRegistry when it is constructed.
 */
package com.teldevo.model.search.filter.wellKnown.amenity

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class Amenity(
    val label: String,
    val name: String,
    val isActive: Boolean
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(name)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Amenity> = object : Parcelable.Creator<Amenity> {
            override fun createFromParcel(source: Parcel): Amenity {
                // Reads the fields in the order they were written; a null string at either
                // position throws on !!, and any nonzero int counts as active.
                return Amenity(source.readString()!!, source.readString()!!, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Amenity?> {
                return arrayOfNulls(size)
            }
        }

    }

}
