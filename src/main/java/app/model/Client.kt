/*
 * Describes a client by name, campaign id and power-user id, with value equality over all three.
 * Its Parcel form writes the fields in declaration order, and ClientCreator must read the two
 * strings and then the nested PowerUserId in that same order. CampaignUrlAppender reads campaignId
 * from it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class Client(
    val name: String,
    val campaignId: String,
    val powerUserId: PowerUserId,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Client) return false

        if (name != other.name) return false
        if (campaignId != other.campaignId) return false
        if (powerUserId != other.powerUserId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + powerUserId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Client(name=$name, campaignId=$campaignId, powerUserId=$powerUserId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(campaignId)
        // Written last, so the creator reads it after both strings.
        dest.writeParcelable(powerUserId, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Client> = ClientCreator()
    }

    private class ClientCreator : Parcelable.Creator<Client> {

        override fun createFromParcel(parcel: Parcel): Client {
            return Client(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Client::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<Client?> {
            return arrayOfNulls(size)
        }
    }
}
