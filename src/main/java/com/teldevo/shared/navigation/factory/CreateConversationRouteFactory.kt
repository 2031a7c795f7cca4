/*
 * Declares a route factory that builds a conversation route from an id, wrapped in a Parcelable
 * Args whose only content is that single string.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import routefactory.RouteFactory

import route.Route

interface CreateConversationRouteFactory : RouteFactory {
    fun createConversationRoute(args: Args): Route

    data class Args(val id: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = CreateConversationArgsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        class CreateConversationArgsCreator : Parcelable.Creator<Args> {
            /**
             * This read mirrors the single writeString call, and a null string throws at the
             * non-null assertion instead of producing Args.
             */
            override fun createFromParcel(parcel: Parcel) = Args(parcel.readString()!!)

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
