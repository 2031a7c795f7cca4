/*
 * Pairs a language string and a region string as a value object that compares and hashes on both.
 * It is parcelled as those two strings in that order. Construction registers each instance with
 * ModelRegistry.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class Locale(
  language: String,
  region: String
) : Parcelable {
  val language = language

  val region = region

  init {
    ModelRegistry.register(this@Locale)
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Locale) return false
    if (this.language != other.language) return false
    if (this.region != other.region) return false
    return true
  }

  override fun hashCode(): Int {
    return (this.language.hashCode()) * 31 + this.region.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.language)
    dest.writeString(this.region)
  }

  override fun toString(): String {
    // Joins the two with an underscore, so language en and region US print as en_US. No case or
    // format check is applied.
    return "${language}_$region"
  }

  class ParcelCreator : Parcelable.Creator<Locale> {
    override fun createFromParcel(source: Parcel): Locale {
      // Reads language before region to match the order writeToParcel uses.
      return Locale(
        language = source.readString()!!,
        region = source.readString()!!
      )
    }

    override fun newArray(size: Int): Array<Locale?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Locale> = Locale.ParcelCreator()
  }
}
