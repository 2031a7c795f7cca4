package app.currency

import android.os.Parcel
import android.os.Parcelable

class DirectionRule(private val value: Int) : Rule() {
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        // Rounding is only applied for these shared instances; rules are compared by identity.
        val Up = DirectionRule(1)
        val Down = DirectionRule(2)

        @JvmField
        val CREATOR: Parcelable.Creator<DirectionRule> = object : Parcelable.Creator<DirectionRule> {
            // Returns the shared Up or Down for their values, otherwise a new object.
            override fun createFromParcel(parcel: Parcel): DirectionRule = when (val v = parcel.readInt()) {
                Up.value -> Up
                Down.value -> Down
                else -> DirectionRule(v)
            }

            override fun newArray(size: Int): Array<DirectionRule?> = arrayOfNulls(size)
        }
    }
}
