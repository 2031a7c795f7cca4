/*
 * Lists the rounding choices a NumberFormat can carry. Each choice is parcelled by its constant
 * name.
 */
package com.teldevo.model.platform.formatter

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class NumberFormatterRoundingMode: Parcelable {
    NONE,
    UP,
    DOWN
    ;
    /**
     * In an enum, this block runs once per constant when the class initializes, which gives three
     * registrations.
     */
    init {
        ModelRegistry.register(this)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name keeps parcels valid if constants are reordered, but renaming a constant
        // breaks reading.
        out.writeString(name)
    }
    class NumberFormatterRoundingModeCreator: Parcelable.Creator<NumberFormatterRoundingMode> {
        override fun createFromParcel(parcel: Parcel): NumberFormatterRoundingMode {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NumberFormatterRoundingMode?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NumberFormatterRoundingMode> = NumberFormatterRoundingModeCreator()
    }
}
