/*
 * Pairs an image id with its link and carries both across a Parcel. Both fields are required, so
 * writeToParcel writes the id string and then the UrlString's own fields with no presence flag.
 * CREATOR reads them in that order.
 */
package com.teldevo.model.search.story

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class StoryImage(
    val id: String,
    val link: UrlString
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        link.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryImage> = object : Parcelable.Creator<StoryImage> {
            override fun createFromParcel(source: Parcel): StoryImage? {
                return StoryImage(
                    source.readString()!!,
                    UrlString.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<StoryImage?> = arrayOfNulls(size)
        }
    }

}
