/*
 * Pairs an integer amount with a currency code; two Prices are equal only when both fields match,
 * and the text form joins the two with no separator. It writes the int and then the string to a
 * Parcel, and CREATOR reads them back in that order. Every constructed Price, restored ones
 * included, is passed to ModelRegistry.register.
 */
package com.teldevo.model.search.filter.wellKnown.price

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class Price constructor(
    private val amount: Int,
    private val currencyCode: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Price) return false

        if (amount != other.amount) return false
        if (currencyCode != other.currencyCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        // An Int's hash is its own value, so amount 2 gives 62 plus the code's hash; equal Prices
        // therefore share a hash, as equals requires.
        result = 31 * result + currencyCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "$amount$currencyCode"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(amount)
        out.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(source: Parcel): Price =
                Price(
                    source.readInt(),
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }

    init {
        ModelRegistry.register(this)
    }
}
