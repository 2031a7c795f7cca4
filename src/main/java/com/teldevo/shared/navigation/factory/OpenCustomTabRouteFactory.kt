/*
 * Carries the arguments for opening a custom tab: a Uri plus an optional tracking screen,
 * flattened into a Parcel by hand. writeToParcel writes the Uri first, then an int flag, then the
 * screen name only when a screen is set. CustomTabArgsCreator.createFromParcel must read the
 * values in exactly that order, because a Parcel keeps no field names and a shifted read would
 * misplace every later value.
 */
package com.teldevo.shared.navigation.factory

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.tracking.TrackingScreen

import routing.RouteFactory

interface OpenCustomTabRouteFactory : RouteFactory<OpenCustomTabRouteFactory.Args> {

    data class Args(
        val uri: Uri,
        val trackingScreen: TrackingScreen? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = CustomTabArgsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(uri, flags)
            // A flag marks whether a tracking screen follows
            when (val trackingScreenValue = trackingScreen) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    // The screen is stored as its enum name. On read, TrackingScreen.valueOf turns
                    // it back and throws if the name matches no constant.
                    out.writeString(trackingScreenValue.name)
                }
            }
        }

        class CustomTabArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(
                    parcel.readParcelable(Args::class.java.classLoader)!!,
                    when (parcel.readInt()) {
                        0 -> null
                        else -> TrackingScreen.valueOf(parcel.readString()!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
