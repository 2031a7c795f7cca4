/*
 * A Rule carrying one Int that PriceFormatter reads as maxDigits for FormatOptions. That Int is
 * the only thing written to a Parcel and read back from it.
 */
package app.currency

import android.os.Parcel
import android.os.Parcelable

class MaxDigitsRule(val value: Int) : Rule() {
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MaxDigitsRule> {
        override fun createFromParcel(parcel: Parcel): MaxDigitsRule = MaxDigitsRule(parcel.readInt())

        override fun newArray(size: Int): Array<MaxDigitsRule?> {
            return arrayOfNulls(size)
        }
    }
}
