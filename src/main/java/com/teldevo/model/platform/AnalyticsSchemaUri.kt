/*
 * Wraps a single string as an analytics schema URI that can travel in an Android Parcel.
 * Construction registers each instance with ModelRegistry. Equality and hashing depend only on the
 * string, and the parcel holds just that string, so ParcelCreator reads back exactly one
 * readString.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class AnalyticsSchemaUri(
  value: String
) : Parcelable {
  val value = value

  init {
    ModelRegistry.register(this@AnalyticsSchemaUri)
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AnalyticsSchemaUri) return false
    if (this.value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    return this.value.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.value)
  }

  override fun toString(): String {
    return "AnalyticsSchemaUri(value=$value)"
  }

  class ParcelCreator : Parcelable.Creator<AnalyticsSchemaUri> {
    /**
     * AnalyticsContext's creator calls this directly, so the parcel position must already be at
     * this string when it runs.
     */
    override fun createFromParcel(source: Parcel): AnalyticsSchemaUri {
      return AnalyticsSchemaUri(
        value = source.readString()!!
      )
    }

    override fun newArray(size: Int): Array<AnalyticsSchemaUri?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnalyticsSchemaUri> = AnalyticsSchemaUri.ParcelCreator()
  }
}
