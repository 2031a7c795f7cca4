/*
 * Describes how to format a plain number: optional decimal and grouping separators, bounds on
 * fraction digits, and a rounding mode. Each instance is registered with ModelRegistry. The
 * instance is parcelled field by field in constructor order. The rounding mode is nested through
 * its own writeToParcel and CREATOR.
 */
package com.teldevo.model.platform.formatter

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class NumberFormat(
    private val decimalSeparator: String?,
    private val groupingSeparator: String?,
    private val maximumFractionDigits: Int,
    private val minimumFractionDigits: Int,
    private val roundingMode: NumberFormatterRoundingMode
): Parcelable {
    init {
        ModelRegistry.register(this)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NumberFormat) return false
        // Nullable separators compare with !=, so two null separators count as equal.
        if (decimalSeparator != other.decimalSeparator) return false
        if (groupingSeparator != other.groupingSeparator) return false
        if (maximumFractionDigits != other.maximumFractionDigits) return false
        if (minimumFractionDigits != other.minimumFractionDigits) return false
        if (roundingMode != other.roundingMode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null separator hashes as 0, which matches the null-tolerant comparison in equals.
        var result = decimalSeparator?.hashCode() ?: 0
        result = 31 * result + (groupingSeparator?.hashCode() ?: 0)
        result = 31 * result + maximumFractionDigits.hashCode()
        result = 31 * result + minimumFractionDigits.hashCode()
        result = 31 * result + roundingMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "NumberFormat(decimalSeparator=$decimalSeparator, groupingSeparator=$groupingSeparator, maximumFractionDigits=$maximumFractionDigits, minimumFractionDigits=$minimumFractionDigits, roundingMode=$roundingMode)"
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so absent separators come back as
        // null. The maximum is written before the minimum, matching constructor order.
        out.writeString(decimalSeparator)
        out.writeString(groupingSeparator)
        out.writeInt(maximumFractionDigits)
        out.writeInt(minimumFractionDigits)
        // The rounding mode goes last, so its CREATOR must also be called last in
        // createFromParcel.
        roundingMode.writeToParcel(out, flags)
    }
    class NumberFormatCreator: Parcelable.Creator<NumberFormat> {
        override fun createFromParcel(parcel: Parcel): NumberFormat {
            return NumberFormat(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                NumberFormatterRoundingMode.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NumberFormat?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NumberFormat> = NumberFormatCreator()
    }
}
