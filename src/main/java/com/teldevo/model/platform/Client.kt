/*
 * Groups a client's name, campaign id and PowerUserId into a value object that compares by all
 * three fields and can be parcelled. Construction registers the instance with ModelRegistry.
 * writeToParcel writes the two strings first and then the PowerUserId via writeParcelable.
 * ParcelCreator reads them in the same order, using this class's class loader to resolve the
 * nested parcelable.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class Client(
  name: String,
  campaignId: String,
  powerUserId: PowerUserId
) : Parcelable {
  val name = name

  val campaignId = campaignId

  val powerUserId = powerUserId

  init {
    ModelRegistry.register(this@Client)
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Client) return false
    if (this.name != other.name) return false
    if (this.campaignId != other.campaignId) return false
    if (this.powerUserId != other.powerUserId) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines with a 31 multiplier over the same three fields that equals checks, so equal
    // clients hash equally. Int overflow simply wraps.
    return (this.name.hashCode() * 31 + this.campaignId.hashCode()) * 31 + this.powerUserId.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.name)
    dest.writeString(this.campaignId)
    dest.writeParcelable(this.powerUserId, flags)
  }

  override fun toString(): String {
    return "Client(name=$name, campaignId=$campaignId, powerUserId=$powerUserId)"
  }

  class ParcelCreator : Parcelable.Creator<Client> {
    override fun createFromParcel(source: Parcel): Client {
      return Client(
        name = source.readString()!!,
        campaignId = source.readString()!!,
        powerUserId = source.readParcelable(Client::class.java.classLoader)!!
      )
    }

    override fun newArray(size: Int): Array<Client?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Client> = Client.ParcelCreator()
  }
}
