/*
 * Groups cookies under group names with a millisecond timestamp and parcels the whole structure in
 * one pass. The layout is the timestamp, the group count, then for each group its name, its cookie
 * count and each cookie's encoding. Reading follows the same nesting, and group order survives the
 * round trip because the rebuilt map keeps insertion order.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class CookieCollection(
    val timestampInMs: Long,
    val groups: Map<CookieGroupName, List<Cookie>>,
) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CookieCollection> =
            object : Parcelable.Creator<CookieCollection> {
                override fun createFromParcel(parcel: Parcel): CookieCollection {
                    val timestampInMs = parcel.readLong()

                    // The map is keyed by the data class CookieGroupName, so two groups with equal
                    // value strings are the same key. A repeated name in the Parcel would
                    // overwrite the earlier list.
                    val groups = mutableMapOf<CookieGroupName, List<Cookie>>()
                    val groupsSize = parcel.readInt()

                    for (i in 0 until groupsSize) {
                        val cookieGroupName = CookieGroupName.CREATOR.createFromParcel(parcel)

                        // Each group carries its own count, so a group with zero cookies becomes
                        // an empty list rather than being dropped.
                        val cookieListSize = parcel.readInt()
                        val cookieList = mutableListOf<Cookie>()

                        for (j in 0 until cookieListSize) {
                            cookieList.add(Cookie.CREATOR.createFromParcel(parcel))
                        }

                        groups[cookieGroupName] = cookieList
                    }

                    return CookieCollection(timestampInMs, groups)
                }

                override fun newArray(size: Int): Array<CookieCollection?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeLong(timestampInMs)
        out.writeInt(groups.size)

        for (group in groups) {
            group.key.writeToParcel(out, flags)
            // For example, one group holding two cookies writes the timestamp, 1, the group name,
            // 2, and then both cookies.
            out.writeInt(group.value.size)

            for (cookie in group.value) {
                cookie.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
