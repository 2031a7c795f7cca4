/*
 * Names the fields of the checkout form, each constant carrying a string key. A constant crosses a
 * Parcel by writing its constant name and being read back through valueOf.
 */
package com.teldevo.model.checkout.form

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class CheckoutFormFieldName(val value: String) : Parcelable {
    SALUTATION("salutation"),
    FIRST_NAME("firstName"),
    LAST_NAME("lastName"),
    EMAIL("email"),
    PHONE("phone"),
    ADDRESS("address"),
    ZIP("zip"),
    CITY("city"),
    COUNTRY("country"),
    AGB("agb"),
    PAYMENT("payment"),
    IBAN("iban"),
    BIC("bic"),
    INSURANCE("insurance");
    override fun describeContents() = 0

    /**
     * This writes name, not value, so FIRST_NAME travels as "FIRST_NAME" and not "firstName". The
     * reader must therefore look it up by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutFormFieldName> {
            override fun createFromParcel(parcel: Parcel): CheckoutFormFieldName {
                // valueOf throws IllegalArgumentException for a string that matches no constant,
                // and !! throws when the string read is null.
                return CheckoutFormFieldName.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CheckoutFormFieldName?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Runs once for each constant as the enum class initializes, passing that constant to
     * ModelRegistry.register.
     */
    init {
        ModelRegistry.register(this)
    }

}
