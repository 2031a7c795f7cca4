/*
 * Describes the arguments for opening a calendar that returns its selection to one of six
 * receivers named by CalendarResultKey. Args adds an origin and three flags with defaults, so
 * callers need to set only the search params and the key. writeToParcel emits the params, two enum
 * names, then three ints, and the creator reads them back by position, turning each int into a
 * Boolean.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.search.SearchParams

import com.teldevo.shared.navigation.route.result.ResultKeyContract

import routefactory.RouteFactory

interface OpenCalendarForResultRouteFactory : RouteFactory {

    enum class CalendarResultKey(override val value: String) : ResultKeyContract.ResultKey {
        NEW_SEARCH("calendar_result_new_search"),
        SERP("calendar_result_serp"),
        SERP_MAP("calendar_result_serp_map"),
        WISHLIST("calendar_result_wishlist"),
        CONTACT("calendar_result_contact"),
        DETAILS("calendar_result_details")
    }

    /**
     * Defaults apply only at construction. After a Parcel round trip, every field takes the
     * written value, so changing a default does not alter args that are restored.
     */
    data class Args(
            val searchParams: SearchParams,
            val calendarResultKey: CalendarResultKey,
            val searchOrigin: SearchOrigin = SearchOrigin.UNKNOWN,
            val isSingleDateOnly: Boolean = false,
            val isFlexibleDatesSelectionEnabled: Boolean = true,
            val isNewSearch: Boolean = false,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = OpenCalendarArgsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(searchParams, flags)
            out.writeString(calendarResultKey.name)
            out.writeString(searchOrigin.name)
            // Booleans are stored as ints, with true written as 1 and false as 0. The reader
            // treats any non-zero value as true, so isSingleDateOnly = true writes 1 and reads
            // back as true.
            out.writeInt(if (isSingleDateOnly) 1 else 0)
            out.writeInt(if (isFlexibleDatesSelectionEnabled) 1 else 0)
            out.writeInt(if (isNewSearch) 1 else 0)
        }

        class OpenCalendarArgsCreator : Parcelable.Creator<Args> {
            /**
             * The three int reads must stay in the same order as the writes, or the flags would
             * silently swap values instead of failing.
             */
            override fun createFromParcel(parcel: Parcel) = Args(
                    searchParams = parcel.readParcelable(Args::class.java.classLoader)!!,
                    calendarResultKey = CalendarResultKey.valueOf(parcel.readString()!!),
                    searchOrigin = SearchOrigin.valueOf(parcel.readString()!!),
                    isSingleDateOnly = parcel.readInt() != 0,
                    isFlexibleDatesSelectionEnabled = parcel.readInt() != 0,
                    isNewSearch = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
