/*
 * Groups an id with a list of Parcelable elements of mixed types and moves them through a Parcel.
 * Each element is written with writeParcelable, which records its class along with its contents.
 * The reader can therefore rebuild the mixed types from the count and Story's class loader.
 */
package com.teldevo.model.search.story

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class Story(
    val id: String,
    val elements: List<Parcelable>
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(elements.size)
        elements.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Story> = object : Parcelable.Creator<Story> {
            override fun createFromParcel(source: Parcel): Story {
                val id = source.readString()
                val elements = mutableListOf<Parcelable>()
                val elementsSize = source.readInt()
                // Each element's class must be reachable through Story's class loader, and a null
                // result fails the !! check.
                repeat(elementsSize) { elements.add(source.readParcelable<Parcelable>(Story::class.java.classLoader)!!) }
                return Story(id!!, elements)
            }

            override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
        }
    }

}
