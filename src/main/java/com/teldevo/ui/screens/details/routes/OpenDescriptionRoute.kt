/*
 * Opens DescriptionActivity with a title, a body text and a tracking screen packed into a
 * parcelable Args. The route hands Args to start, and the activity gets them back through
 * fromBundle, so both sides share the Args parcel layout.
 */
package com.teldevo.ui.screens.details.routes

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.ui.screens.details.screens.DescriptionActivity
import navigation.FragmentRoute
import navigation.resolve
import navigation.start

class OpenDescriptionRoute(
    private val args: Args,
) : FragmentRoute() {

    override fun open(activity: FragmentActivity) {
        start(activity, DescriptionActivity::class, args)
    }

    data class Args(
        val title: String,
        val content: String,
        val trackingScreen: TrackingScreen,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(content)
            // The enum goes in as its name; the Creator turns it back with valueOf, which throws
            // if no constant has that name.
            out.writeString(trackingScreen.name)
        }

        class ArgsCreator : Parcelable.Creator<Args> {

            override fun createFromParcel(parcel: Parcel): Args {
                // Reads in the order title, content, tracking screen, matching writeToParcel; the
                // !! calls throw if any value reads back as null.
                return Args(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    TrackingScreen.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Args?>(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }
    }

    companion object {
        /**
         * DescriptionActivity.createViewModel calls this with its intent extras to recover the
         * Args this route passed to start.
         */
        fun fromBundle(bundle: Bundle): Args {
            return resolve(bundle)
        }
    }
}
