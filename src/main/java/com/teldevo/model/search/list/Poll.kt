/*
 * Holds the offers from one poll of search results and an optional delay in milliseconds. It is
 * parcelled as an offer count, each offer's own record, then a presence flag and the delay.
 */
package com.teldevo.model.search.list

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class Poll(
    val offers: List<SearchOffer>,
    val repeatInMs: Long?,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Poll> = PollCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(offers.size)
        offers.forEach {
            it.writeToParcel(dest, flags)
        }
        // The int flag keeps null apart from any real delay: null is stored as 0 alone, while 500
        // is stored as 1 and then the long 500.
        repeatInMs.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
    }

    class PollCreator : Parcelable.Creator<Poll> {
        override fun createFromParcel(parcel: Parcel) = Poll(
            offers = mutableListOf<SearchOffer>().apply {
                repeat(parcel.readInt()) {
                    // parcelableCreator obtains the CREATOR that SearchOffer exposes, which
                    // matches the inline writes above, since they carry no class name.
                    add(parcelableCreator<SearchOffer>().createFromParcel(parcel))
                }
            },
            repeatInMs = if (parcel.readInt() == 0) null else parcel.readLong(),
        )

        override fun newArray(size: Int): Array<Poll?> {
            return Array(size) { null }
        }
    }
}
