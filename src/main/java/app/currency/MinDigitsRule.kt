/*
 * A Rule carrying one Int that PriceFormatter reads as minDigits for FormatOptions. writeToParcel
 * and createFromParcel move just that Int, so it round-trips unchanged.
 */
package app.currency

import android.os.Parcel
import android.os.Parcelable

class MinDigitsRule(val value: Int) : Rule() {
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MinDigitsRule> {
        override fun createFromParcel(parcel: Parcel): MinDigitsRule = MinDigitsRule(parcel.readInt())

        override fun newArray(size: Int): Array<MinDigitsRule?> = arrayOfNulls(size)
    }
}
