/*
 * Models an image offered in small, medium and large URL variants with an optional scale, as a
 * subtype of the sealed Media class. Construction registers each instance with ModelRegistry. The
 * parcel holds the three UrlString values in size order, then a flag int, and then the scale float
 * only when the flag is 1. ParcelCreator reads them back with UrlString.CREATOR in the same order.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class Image(
  small: UrlString,
  medium: UrlString,
  large: UrlString,
  scale: Float?
) : Media() {
  val small = small

  val medium = medium

  val large = large

  val scale = scale

  init {
    ModelRegistry.register(this@Image)
  }

  override operator fun equals(other: Any?): Boolean {
    return when (other) {
      is Image -> small == other.small &&
        medium == other.medium &&
        large == other.large &&
        scale == other.scale
      else -> false
    }
  }

  override fun hashCode(): Int {
    // Only small is hashed. Equal images always share small, so equal objects still hash equally.
    return small.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    small.writeToParcel(dest, flags)
    medium.writeToParcel(dest, flags)
    large.writeToParcel(dest, flags)

    if (scale == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(scale)
    }
  }

  class ParcelCreator : Parcelable.Creator<Image> {
    override fun createFromParcel(source: Parcel): Image {
      return Image(
        small = UrlString.CREATOR.createFromParcel(source),
        medium = UrlString.CREATOR.createFromParcel(source),
        large = UrlString.CREATOR.createFromParcel(source),
        scale = if (source.readInt() == 0) null else source.readFloat()
      )
    }

    override fun newArray(size: Int): Array<Image?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Image> = Image.ParcelCreator()
  }
}
