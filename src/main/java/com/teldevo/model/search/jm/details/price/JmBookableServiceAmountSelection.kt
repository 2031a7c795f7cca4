/*
 * Holds a bookable service chosen by quantity, with an optional price, details, default amount,
 * maximum amount, unit and action name, and copies it through an Android Parcel. writeToParcel and
 * AmountSelectionCreator.createFromParcel must handle the fields in the same order. The nullable
 * price and amounts get an int flag first, 0 for null and 1 for present. Nullable strings use
 * Parcel's own null handling instead.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.jm.JmVariableContent
import registry.ModelRegistry

data class JmBookableServiceAmountSelection(
    val id: String,
    val label: String,
    val price: JmPrice?,
    val details: JmVariableContent?,
    val defaultAmount: Int?,
    val maxAmount: Int?,
    val unit: String?,
    val actionName: String?,
) : JmBookableService() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        // The price is written inline, with no class name, so the reader must call JmPrice.CREATOR
        // directly after reading the flag.
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        out.writeParcelable(details, flags)
        // Example: defaultAmount null and maxAmount 5 write the ints 0, then 1 and 5.
        if (defaultAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(defaultAmount)
        }
        if (maxAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxAmount)
        }
        out.writeString(unit)
        out.writeString(actionName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmBookableServiceAmountSelection> =
            AmountSelectionCreator()
    }

    class AmountSelectionCreator : Parcelable.Creator<JmBookableServiceAmountSelection> {
        override fun createFromParcel(parcel: Parcel): JmBookableServiceAmountSelection {
            // The !! throws if a null string sits here, because id and label are non-null.
            val id = parcel.readString()!!
            val label = parcel.readString()!!
            val price = if (parcel.readInt() == 0) null else JmPrice.CREATOR.createFromParcel(parcel)
            val details = parcel.readParcelable<JmVariableContent>(JmBookableServiceAmountSelection::class.java.classLoader)
            val defaultAmount = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxAmount = if (parcel.readInt() == 0) null else parcel.readInt()
            val unit = parcel.readString()
            val actionName = parcel.readString()
            return JmBookableServiceAmountSelection(
                id,
                label,
                price,
                details,
                defaultAmount,
                maxAmount,
                unit,
                actionName,
            )
        }

        override fun newArray(size: Int): Array<JmBookableServiceAmountSelection?> =
            arrayOfNulls(size)
    }

    /**
     * Runs for every instance, including those rebuilt by the creator, since that creator goes
     * through the constructor.
     */
    init {
        ModelRegistry.register(this)
    }
}
