/*
 * A route that asks for a place to save a booking PDF. It turns its own Arguments into the
 * parent's arguments, using the fixed MIME type application/pdf and the order title, and reports a
 * fixed route name.
 */
package com.teldevo.ui.screens.order.routes

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.teldevo.feature.shared.navigation.SelectFileSaveLocationRoute

class SelectBookingPdfSaveLocationRoute(arguments: Arguments) : SelectFileSaveLocationRoute(
    SelectFileSaveLocationRoute.Arguments(
        "application/pdf",
        arguments.orderTitle
    )
) {

    private val routeName: String = "ChooseBookingPdfSaveLocationRoute"

    override fun routeName(): String {
        return routeName
    }

    @StabilityInferred(parameters = 0)
    data class Arguments(val orderTitle: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orderTitle)
        }

        object ArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                // readString returns null only if a null was written. Here the !! turns that case
                // into a NullPointerException instead of building Arguments with a null title.
                return Arguments(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = ArgumentsCreator
        }
    }

    companion object
}
