/*
 * Describes the arguments for opening offer details: the feed entry to show, the kind of caller, a
 * tracking source, optional search parameters and shared data id, and a gallery start index.
 * selectedId and source are computed from searchFeedIndex and sourceFoTracking on each access.
 * They are not stored fields, so they never enter the Parcel. writeToParcel and DetailsArgsCreator
 * must keep the same six-field order: feed index, caller name, source, search params, shared id,
 * gallery position.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.search.SearchParams

import routing.RouteFactory

interface OpenDetailsRouteFactory : RouteFactory<OpenDetailsRouteFactory.Args> {
    /**
     * Each caller is parcelled by its name. A renamed or removed constant makes CallerType.valueOf
     * throw when an older parcel is read.
     */
    enum class CallerType {
        LIST,
        MAP,
        WISHLIST,
        COMPARISON_SEARCH,
        COMPARISON_WISHLIST,
        WISHLIST_MAP,
        TOP_OFFERS,
        VIEWED_OFFERS,
        STATIC_OFFERS,
    }
    data class Args(
        val searchFeedIndex: SearchFeedIndex,
        val callerType: CallerType,
        val sourceFoTracking: String,
        val searchParams: SearchParams? = null,
        val sharedDataId: SharedDataId? = null,
        val galleryPosition: Int = 0
    ) : Parcelable {
        /** The offer the details open with. */
        val selectedId: String get() = searchFeedIndex.offerId

        /** Where the details were opened from, as tracked. */
        val source: String get() = sourceFoTracking

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = DetailsArgsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(searchFeedIndex, flags)
            out.writeString(callerType.name)
            out.writeString(sourceFoTracking)
            out.writeParcelable(searchParams, flags)
            out.writeParcelable(sharedDataId, flags)
            out.writeInt(galleryPosition)
        }

        class DetailsArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                // searchParams and sharedDataId come back as null when null was written. The feed
                // index, caller type and source are unwrapped with !!, so a parcel lacking them
                // fails during the read.
                return Args(
                    parcel.readParcelable(Args::class.java.classLoader)!!,
                    CallerType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readParcelable(Args::class.java.classLoader),
                    parcel.readParcelable(Args::class.java.classLoader),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
