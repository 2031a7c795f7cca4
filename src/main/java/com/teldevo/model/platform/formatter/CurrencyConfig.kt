/*
 * Holds the settings for showing an amount in one currency: its code and label, the decimal and
 * grouping separators, and a template with a currency key and a value key. Each instance is
 * registered with ModelRegistry when it is built. Equality, hashing and toString cover all seven
 * strings. The digit counts come from the platform's currency data. The object crosses process
 * boundaries as seven strings, written in constructor order and read back in that same order by
 * CurrencyConfigCreator.
 */
package com.teldevo.model.platform.formatter

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class CurrencyConfig(
    val currencyCode: String,
    val currencyLabel: String,
    val decimalSeparator: String,
    val groupingSeparator: String,
    val template: String,
    val templateCurrencyKey: String,
    val templateValueKey: String
): Parcelable {
    init {
        // This also runs for copies rebuilt by createFromParcel, so each unparcel adds a
        // registration.
        ModelRegistry.register(this)
    }
    val code: String get() = currencyCode

    /** Fraction digits the currency shows by default (2 for EUR, 0 for JPY). */
    val minDigits: Int get() = runCatching { java.util.Currency.getInstance(currencyCode).defaultFractionDigits }.getOrNull()?.coerceAtLeast(0) ?: 2

    /**
     * minDigits falls back to 2 when Currency.getInstance throws for an unknown code, and it
     * raises a -1 result (pseudo-currencies such as XXX) to 0. maxDigits repeats that value, so
     * minimum and maximum fraction digits always match; JPY gives 0 and 0.
     */
    val maxDigits: Int get() = minDigits

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two configs are equal only when all seven strings match, so a different label alone makes
     * them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CurrencyConfig) return false
        if (currencyCode != other.currencyCode) return false
        if (currencyLabel != other.currencyLabel) return false
        if (decimalSeparator != other.decimalSeparator) return false
        if (groupingSeparator != other.groupingSeparator) return false
        if (template != other.template) return false
        if (templateCurrencyKey != other.templateCurrencyKey) return false
        if (templateValueKey != other.templateValueKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currencyCode.hashCode()
        result = 31 * result + currencyLabel.hashCode()
        result = 31 * result + decimalSeparator.hashCode()
        result = 31 * result + groupingSeparator.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + templateCurrencyKey.hashCode()
        result = 31 * result + templateValueKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurrencyConfig(currencyCode=$currencyCode, currencyLabel=$currencyLabel, decimalSeparator=$decimalSeparator, groupingSeparator=$groupingSeparator, template=$template, templateCurrencyKey=$templateCurrencyKey, templateValueKey=$templateValueKey)"
    }


    /**
     * Field order here must match the constructor argument order in createFromParcel, because a
     * Parcel is read strictly in sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeString(currencyLabel)
        out.writeString(decimalSeparator)
        out.writeString(groupingSeparator)
        out.writeString(template)
        out.writeString(templateCurrencyKey)
        out.writeString(templateValueKey)
    }
    class CurrencyConfigCreator: Parcelable.Creator<CurrencyConfig> {
        override fun createFromParcel(parcel: Parcel): CurrencyConfig {
            // Each readString()!! throws if a null string was read. The writer passes only
            // non-null properties.
            return CurrencyConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CurrencyConfig?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CurrencyConfig> = CurrencyConfigCreator()
    }
}
