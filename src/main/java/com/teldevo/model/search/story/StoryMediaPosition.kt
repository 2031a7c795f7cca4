/*
 * Lists five placements for story media and passes one through a Parcel by its constant name,
 * which valueOf restores.
 */
package com.teldevo.model.search.story

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class StoryMediaPosition(private val value: String) : Parcelable {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
    ABOVE("above"),
    BELOW("below");

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryMediaPosition> {
            override fun createFromParcel(source: Parcel): StoryMediaPosition? {
                // The string read is the constant name, such as "ABOVE", not its lower-case value.
                // An unknown name throws IllegalArgumentException.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<StoryMediaPosition?> = arrayOfNulls(size)
        }
    }
}
