/*
 * Lists how story media may be displayed and passes a constant through a Parcel by its name, which
 * valueOf restores.
 */
package com.teldevo.model.search.story

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class StoryMediaDisplayMode(private val value: String) : Parcelable {
    ORIGINAL_RATIO("original_ratio"),
    FULL_HEIGHT("full_height");

    /**
     * This runs once for each constant when the enum class is initialized, so each of the two
     * constants is passed to ModelRegistry.register.
     */
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryMediaDisplayMode> {
            override fun createFromParcel(source: Parcel): StoryMediaDisplayMode? {
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<StoryMediaDisplayMode?> = arrayOfNulls(size)
        }
    }
}
