/*
 * Holds a coordinate pair, registers every instance with ModelRegistry in init (including copies
 * and parcel reads), and parcels by hand: lat then lng as doubles.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

/**
 * A point in degrees. toString gives "lat,lng", the form GeoRect and the toLocationCoords search
 * parameter send.
 */
data class LatLon(
  val lat: Double,
  val lng: Double
) : Parcelable {
  init {
    ModelRegistry.register(this@LatLon)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeDouble(this.lat)
    dest.writeDouble(this.lng)
  }

  /**
   * For example, LatLon(52.5, 13.4) prints as 52.5,13.4, with no space.
   */
  override fun toString(): String {
    return "${this.lat},${this.lng}"
  }

  class ParcelCreator : Parcelable.Creator<LatLon> {
    /**
     * The read order must match writeToParcel; if the two were swapped, latitude and longitude
     * would trade places.
     */
    override fun createFromParcel(source: Parcel): LatLon {
      return LatLon(
        lat = source.readDouble(),
        lng = source.readDouble()
      )
    }

    override fun newArray(size: Int): Array<LatLon?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LatLon> = LatLon.ParcelCreator()
  }
}
