/*
 * Describes a rectangle by its top-left and bottom-right LatLon corners, compares by value and can
 * be passed in an Android Parcel. Construction registers the instance with ModelRegistry. The
 * parcel holds the two corners' own fields back to back with no flag. ParcelCreator must therefore
 * read the top-left corner before the bottom-right one.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class GeoRect(
  topLeft: LatLon,
  bottomRight: LatLon
) : Parcelable {
  private val topLeft = topLeft

  private val bottomRight = bottomRight

  init {
    ModelRegistry.register(this@GeoRect)
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GeoRect) return false
    if (this.topLeft != other.topLeft) return false
    if (this.bottomRight != other.bottomRight) return false
    return true
  }

  override fun hashCode(): Int {
    return (this.topLeft.hashCode()) * 31 + this.bottomRight.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    this.topLeft.writeToParcel(dest, flags)
    this.bottomRight.writeToParcel(dest, flags)
  }

  override fun toString(): String {
    // Prints as lat,lng;lat,lng with the top-left corner first.
    return "${topLeft.lat},${topLeft.lng};${bottomRight.lat},${bottomRight.lng}"
  }

  class ParcelCreator : Parcelable.Creator<GeoRect> {
    override fun createFromParcel(source: Parcel): GeoRect {
      return GeoRect(
        topLeft = LatLon.CREATOR.createFromParcel(source),
        bottomRight = LatLon.CREATOR.createFromParcel(source)
      )
    }

    override fun newArray(size: Int): Array<GeoRect?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GeoRect> = GeoRect.ParcelCreator()
  }
}
