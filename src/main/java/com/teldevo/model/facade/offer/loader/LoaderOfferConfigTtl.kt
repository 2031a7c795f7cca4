/*
 * Holds six optional time-to-live values in milliseconds and moves them across Android Parcels
 * with hand-written code. Each field is written as an int presence flag, 0 for null and 1
 * otherwise, followed by the long only when the flag is 1. createFromParcel reads the six fields
 * back in the same declaration order, so adding, removing or reordering a field means changing
 * both sides together. Every instance, including one rebuilt from a Parcel, is passed to
 * ModelRegistry.register when it is constructed.
 */
package com.teldevo.model.facade.offer.loader

import android.os.Parcel
import android.os.Parcelable

import registry.ModelRegistry

data class LoaderOfferConfigTtl(
    val searchDetailsTtlInMs: Long?,
    val offerDetailsTtlInMs: Long?,
    val jmDetailsTtlInMs: Long?,
    val guestsTtlInMs: Long?,
    val reviewsTtlInMs: Long?,
    val unitsTtlInMs: Long?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoaderOfferConfigTtl> = object :
            Parcelable.Creator<LoaderOfferConfigTtl> {
            // Example: searchDetailsTtlInMs = 5000 with the other five null is written as 1, 5000,
            // 0, 0, 0, 0, 0. Reading takes flag 1 and then long 5000, and each later 0 flag yields
            // null without reading a long.
            override fun createFromParcel(source: Parcel) =
                LoaderOfferConfigTtl(
                    source.run { if (readInt() == 0x0) null else readLong() },
                    source.run { if (readInt() == 0x0) null else readLong() },
                    source.run { if (readInt() == 0x0) null else readLong() },
                    source.run { if (readInt() == 0x0) null else readLong() },
                    source.run { if (readInt() == 0x0) null else readLong() },
                    source.run { if (readInt() == 0x0) null else readLong() }
                )
            override fun newArray(size: Int) = arrayOfNulls<LoaderOfferConfigTtl?>(size)
        }
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (searchDetailsTtlInMs == null) {
            dest.writeInt(0x0)
        } else {
            dest.writeInt(0x1)
            dest.writeLong(searchDetailsTtlInMs)
        }
        if (offerDetailsTtlInMs == null) {
            dest.writeInt(0x0)
        } else {
            dest.writeInt(0x1)
            dest.writeLong(offerDetailsTtlInMs)
        }
        if (jmDetailsTtlInMs == null) {
            dest.writeInt(0x0)
        } else {
            dest.writeInt(0x1)
            dest.writeLong(jmDetailsTtlInMs)
        }
        if (guestsTtlInMs == null) {
            dest.writeInt(0x0)
        } else {
            dest.writeInt(0x1)
            dest.writeLong(guestsTtlInMs)
        }
        if (reviewsTtlInMs == null) {
            dest.writeInt(0x0)
        } else {
            dest.writeInt(0x1)
            dest.writeLong(reviewsTtlInMs)
        }
        if (unitsTtlInMs == null) {
            dest.writeInt(0x0)
        } else {
            dest.writeInt(0x1)
            dest.writeLong(unitsTtlInMs)
        }
    }

    init {
        ModelRegistry.register(this)
    }
}
