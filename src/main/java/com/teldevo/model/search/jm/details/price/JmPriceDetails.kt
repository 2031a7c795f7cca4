/*
 * Holds a result's full price breakdown and carries it across Android Parcel boundaries. Its
 * nested JmPriceDetailsItem, JmStrikePrice and JmDeposits values are written inline by calling
 * their own writeToParcel, and read back through their CREATOR objects. The reading constructor
 * consumes values in exactly the order writeToParcel produces them, so a field change must be made
 * in both places at the same position. Every instance, whether built directly or restored from a
 * parcel, is passed to ModelRegistry.register during construction.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

/**
 * Equality and copy cover all listed properties. The four bookable lists are typed only as
 * Parcelable, so their element classes are whatever the parcel names at read time, and their
 * elements may be null.
 */
data class JmPriceDetails(
    val isAvailable: Boolean,
    val isCalculableFeesExcluded: Boolean,
    val basePriceWithoutExtras: JmPriceDetailsItem,
    val pricePerNight: JmPriceDetailsItem,
    val pricePerNightNoTax: JmPriceDetailsItem,
    val travelPrice: JmPriceDetailsItem,
    val travelPriceNoTax: JmPriceDetailsItem,
    val strikePrice: JmStrikePrice?,
    val deposits: JmDeposits?,
    val includedDeposits: JmDeposits?,
    val paymentFee: JmPriceDetailsItem?,
    val includedServices: List<JmPriceDetailsItem>,
    val includedFees: List<JmPriceDetailsItem>,
    val feesOnArrival: List<JmPriceDetailsItem>,
    val specialFeesOnArrival: List<JmPriceDetailsItem>,
    val serviceFees: List<JmPriceDetailsItem>,
    val bookableServices: List<Parcelable?>,
    val bookablePayableOnArrivalServices: List<Parcelable?>,
    val bookableOptionalOnArrivalServices: List<Parcelable?>,
    val bookableSelfOrganisedServices: List<Parcelable?>,
    val bookedServices: List<JmPriceDetailsItem>,
    val payNow: JmPriceDetailsItem?,
    val payLater: JmPriceDetailsItem?,
    val payAtProperty: JmPriceDetailsItem?,
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order. Booleans come as ints, where any non-zero value means
     * true. Required items have no marker, nullable objects sit behind a 0/1 flag, and lists sit
     * behind a count. For example, a count of 2 followed by two items rebuilds a two-element list,
     * while a count of 0 yields an empty list and reads nothing more. The bookable lists resolve
     * the element classes named in the parcel with this class's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
        JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
        JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
        JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
        JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else JmStrikePrice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else JmDeposits.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else JmDeposits.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size -> ArrayList<JmPriceDetailsItem>(size).apply { repeat(size) { add(JmPriceDetailsItem.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { size -> ArrayList<JmPriceDetailsItem>(size).apply { repeat(size) { add(JmPriceDetailsItem.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { size -> ArrayList<JmPriceDetailsItem>(size).apply { repeat(size) { add(JmPriceDetailsItem.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { size -> ArrayList<JmPriceDetailsItem>(size).apply { repeat(size) { add(JmPriceDetailsItem.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { size -> ArrayList<JmPriceDetailsItem>(size).apply { repeat(size) { add(JmPriceDetailsItem.CREATOR.createFromParcel(parcel)) } } },
        parcel.readInt().let { size -> ArrayList<Parcelable?>(size).apply { repeat(size) { add(parcel.readParcelable(JmPriceDetails::class.java.classLoader)) } } },
        parcel.readInt().let { size -> ArrayList<Parcelable?>(size).apply { repeat(size) { add(parcel.readParcelable(JmPriceDetails::class.java.classLoader)) } } },
        parcel.readInt().let { size -> ArrayList<Parcelable?>(size).apply { repeat(size) { add(parcel.readParcelable(JmPriceDetails::class.java.classLoader)) } } },
        parcel.readInt().let { size -> ArrayList<Parcelable?>(size).apply { repeat(size) { add(parcel.readParcelable(JmPriceDetails::class.java.classLoader)) } } },
        parcel.readInt().let { size -> ArrayList<JmPriceDetailsItem>(size).apply { repeat(size) { add(JmPriceDetailsItem.CREATOR.createFromParcel(parcel)) } } },
        if (parcel.readInt() == 0) null else JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else JmPriceDetailsItem.CREATOR.createFromParcel(parcel),
    )

    /**
     * Runs after every constructor, so instances restored from a parcel are registered too.
     */
    init {
        ModelRegistry.register(this)
    }

    /**
     * Writes a fixed layout with no field names or version, so a reader must consume exactly this
     * sequence. writeParcelable is used only for the loosely typed bookable lists because it
     * records each element's class name. The other items are written bare and rely on the reader
     * knowing their type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt((if (isAvailable) 1 else 0))
        writeInt((if (isCalculableFeesExcluded) 1 else 0))
        basePriceWithoutExtras.writeToParcel(parcel, flags)
        pricePerNight.writeToParcel(parcel, flags)
        pricePerNightNoTax.writeToParcel(parcel, flags)
        travelPrice.writeToParcel(parcel, flags)
        travelPriceNoTax.writeToParcel(parcel, flags)
        // A 0 flag stands in for the whole object, and the constructor checks this flag before
        // calling JmStrikePrice.CREATOR.
        if (strikePrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            strikePrice.writeToParcel(parcel, flags)
        }
        if (deposits == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deposits.writeToParcel(parcel, flags)
        }
        if (includedDeposits == null) {
            writeInt(0)
        } else {
            writeInt(1)
            includedDeposits.writeToParcel(parcel, flags)
        }
        if (paymentFee == null) {
            writeInt(0)
        } else {
            writeInt(1)
            paymentFee.writeToParcel(parcel, flags)
        }
        // Each list is prefixed by its size so the reader knows how many elements follow; an empty
        // list writes just 0.
        writeInt(includedServices.size)
        includedServices.forEach { it.writeToParcel(parcel, flags) }
        writeInt(includedFees.size)
        includedFees.forEach { it.writeToParcel(parcel, flags) }
        writeInt(feesOnArrival.size)
        feesOnArrival.forEach { it.writeToParcel(parcel, flags) }
        writeInt(specialFeesOnArrival.size)
        specialFeesOnArrival.forEach { it.writeToParcel(parcel, flags) }
        writeInt(serviceFees.size)
        serviceFees.forEach { it.writeToParcel(parcel, flags) }
        writeInt(bookableServices.size)
        // A null element is written as a null marker and comes back as null from readParcelable.
        bookableServices.forEach { writeParcelable(it, flags) }
        writeInt(bookablePayableOnArrivalServices.size)
        bookablePayableOnArrivalServices.forEach { writeParcelable(it, flags) }
        writeInt(bookableOptionalOnArrivalServices.size)
        bookableOptionalOnArrivalServices.forEach { writeParcelable(it, flags) }
        writeInt(bookableSelfOrganisedServices.size)
        bookableSelfOrganisedServices.forEach { writeParcelable(it, flags) }
        writeInt(bookedServices.size)
        bookedServices.forEach { it.writeToParcel(parcel, flags) }
        // The three payment items use the same 0/1 presence flag as the earlier nullable fields
        // and close the layout.
        if (payNow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            payNow.writeToParcel(parcel, flags)
        }
        if (payLater == null) {
            writeInt(0)
        } else {
            writeInt(1)
            payLater.writeToParcel(parcel, flags)
        }
        if (payAtProperty == null) {
            writeInt(0)
        } else {
            writeInt(1)
            payAtProperty.writeToParcel(parcel, flags)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it as the static CREATOR field when restoring this type.
     */
    companion object CREATOR : Parcelable.Creator<JmPriceDetails> {
        override fun createFromParcel(parcel: Parcel): JmPriceDetails {
            return JmPriceDetails(parcel)
        }

        /**
         * Only allocates the array; its slots stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<JmPriceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
