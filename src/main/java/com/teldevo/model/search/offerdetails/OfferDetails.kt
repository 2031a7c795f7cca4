/*
 * Holds one offer's details and moves them through an Android Parcel by hand. writeToParcel writes
 * each field in a fixed order, and CREATOR.createFromParcel reads them back in that same order.
 * Both hand each nested type to its own writeToParcel or CREATOR. A nullable nested object is
 * preceded by an int flag, 0 for null and 1 for present, and each list is preceded by its size, so
 * the reader knows what follows. Every instance, including one rebuilt from a parcel, is passed to
 * ModelRegistry.register when it is constructed.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetails(

    val niceId: String,
    val owner: OfferDetailsOwner?,
    val propertyAddress: String?,
    val checkIn: OfferDetailsDateRange?,
    val checkOut: OfferDetailsDateRange?,
    val description: OfferDetailsDescription?,
    val policies: List<OfferDetailsPolicy>,
    val rooms: List<OfferDetailsRoom>,
    val infoGroups: List<OfferDetailsInfoGroup>

) : Parcelable {

    /**
     * Runs for every construction, so the copy that createFromParcel builds is registered too.
     */
    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(niceId)

        // The 0/1 flag must come before the nested object, because the reader checks it to decide
        // whether to call OfferDetailsOwner.CREATOR at all; checkIn, checkOut and description
        // follow the same pattern.
        if (owner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            owner.writeToParcel(out, flags)
        }

        out.writeString(propertyAddress)

        if (checkIn == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            checkIn.writeToParcel(out, flags)
        }

        if (checkOut == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            checkOut.writeToParcel(out, flags)
        }

        if (description == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            description.writeToParcel(out, flags)
        }

        // Each list is written as its size and then its elements, so two policies give 2 followed
        // by both policy records, and an empty list writes only 0; the reader uses that count to
        // know how many records to consume.
        out.writeInt(policies.size)
        for (policy in policies) {
            policy.writeToParcel(out, flags)
        }

        out.writeInt(rooms.size)
        for (room in rooms) {
            room.writeToParcel(out, flags)
        }

        out.writeInt(infoGroups.size)
        for (group in infoGroups) {
            group.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetails> = object : Parcelable.Creator<OfferDetails> {

            override fun createFromParcel(parcel: Parcel): OfferDetails {
                // niceId is non-null in the constructor, so writeToParcel never writes a null here
                // and the !! holds for parcels written by this class.
                val niceId = parcel.readString()!!
                val owner: OfferDetailsOwner? = if (parcel.readInt() == 0) null
                else OfferDetailsOwner.CREATOR.createFromParcel(parcel)
                val propertyAddress = parcel.readString()
                val checkIn: OfferDetailsDateRange? = if (parcel.readInt() == 0) null
                else OfferDetailsDateRange.CREATOR.createFromParcel(parcel)
                val checkOut: OfferDetailsDateRange? =
                    if (parcel.readInt() == 0) null else OfferDetailsDateRange.CREATOR.createFromParcel(
                        parcel
                    )
                val description: OfferDetailsDescription? =
                    if (parcel.readInt() == 0) null else OfferDetailsDescription.CREATOR.createFromParcel(
                        parcel
                    )

                // A count read out of step with the writer makes MutableList consume the wrong
                // bytes, and a negative count makes MutableList throw.
                val policiesSize = parcel.readInt()
                val policies = MutableList(policiesSize) {
                    OfferDetailsPolicy.CREATOR.createFromParcel(parcel)
                }

                val roomsSize = parcel.readInt()
                val rooms = MutableList(roomsSize) {
                    OfferDetailsRoom.CREATOR.createFromParcel(parcel)
                }

                val infoGroupsSize = parcel.readInt()
                val infoGroups = MutableList(infoGroupsSize) {
                    OfferDetailsInfoGroup.CREATOR.createFromParcel(parcel)
                }

                return OfferDetails(
                    niceId, owner, propertyAddress, checkIn, checkOut, description,
                    policies, rooms, infoGroups
                )
            }

            override fun newArray(size: Int): Array<OfferDetails?> {
                return arrayOfNulls(size)
            }

        }
    }
}
