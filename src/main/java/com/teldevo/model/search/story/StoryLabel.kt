/*
 * Holds a text label with an optional icon name and writes both as strings to a Parcel, icon first
 * and then label. CREATOR reads them back in the same order.
 */
package com.teldevo.model.search.story

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class StoryLabel(
    val icon: String?,
    val label: String
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryLabel> = object : Parcelable.Creator<StoryLabel> {
            override fun createFromParcel(source: Parcel): StoryLabel? {
                return StoryLabel(
                    source.readString(),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<StoryLabel?> = arrayOfNulls(size)
        }
    }

}
