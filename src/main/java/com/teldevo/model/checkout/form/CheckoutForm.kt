package com.teldevo.model.checkout.form

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

/**
 * Object holding information about the checkout form fields.
 *
 * @property salutation [CheckoutFormField] representing user's salutation, or null if not present in form.
 * @property firstName [CheckoutFormField] representing user's first name, or null if not present in form.
 * @property lastName [CheckoutFormField] representing user's last name, or null if not present in form.
 * @property email [CheckoutFormField] representing user's email address, or null if not present in form.
 * @property address [CheckoutFormField] representing user's address, or null if not present in form.
 * @property zip [CheckoutFormField] representing user's postal code, or null if not present in form.
 * @property city [CheckoutFormField] representing user's city, or null if not present in form.
 * @property country [CheckoutFormField] representing user's country, or null if not present in form.
 * @property agb [CheckoutFormField] representing user's agb option, or null if not present in form.
 * @property phone [CheckoutFormField] representing user's phone number, or null if not present in form.
 * @property paymentType [CheckoutFormField] representing user's payment type, or null if not present in form.
 * @property insurance [CheckoutFormField] representing booking insurance, or null if not present in form.
 */
data class CheckoutForm(
    val salutation: CheckoutFormField?,
    val firstName: CheckoutFormField?,
    val lastName: CheckoutFormField?,
    val email: CheckoutFormField?,
    val phone: CheckoutFormField?,
    val address: CheckoutFormField?,
    val zip: CheckoutFormField?,
    val city: CheckoutFormField?,
    val country: CheckoutFormField?,
    val agb: CheckoutFormField?,
    val paymentType: CheckoutFormField?,
    val insurance: CheckoutFormField?
) : Parcelable {

    /**
     * Every construction registers the instance with ModelRegistry, including copies made by
     * createFromParcel or copy().
     */
    init {
        ModelRegistry.register(this)
    }

    companion object CREATOR : Parcelable.Creator<CheckoutForm> {
        /**
         * Each field is read as an int flag followed, only when the flag is non-zero, by a
         * CheckoutFormField. Fields are read in constructor order, with phone fifth right after
         * email. That differs from the order the KDoc lists them. Adding, removing or moving a
         * field means changing this and writeToParcel together.
         */
        override fun createFromParcel(parcel: Parcel) = CheckoutForm(
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CheckoutFormField.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int) = arrayOfNulls<CheckoutForm>(size)
    }

    override fun describeContents() = 0

    /**
     * Each field is written as 1 followed by the field, or as a lone 0 for null. The sequence must
     * stay identical to the argument order in createFromParcel, or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (salutation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            salutation.writeToParcel(out, flags)
        }
        if (firstName == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            firstName.writeToParcel(out, flags)
        }
        if (lastName == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lastName.writeToParcel(out, flags)
        }
        if (email == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            email.writeToParcel(out, flags)
        }
        // Phone is written fifth, directly after email, to match its constructor position rather
        // than its KDoc position.
        if (phone == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            phone.writeToParcel(out, flags)
        }
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
        if (zip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            zip.writeToParcel(out, flags)
        }
        if (city == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            city.writeToParcel(out, flags)
        }
        if (country == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            country.writeToParcel(out, flags)
        }
        if (agb == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            agb.writeToParcel(out, flags)
        }
        if (paymentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentType.writeToParcel(out, flags)
        }
        if (insurance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            insurance.writeToParcel(out, flags)
        }
    }
}
