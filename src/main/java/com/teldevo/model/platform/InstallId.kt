/*
 * Wraps an install identifier string as a value object that compares and hashes by that string and
 * is parcelled as that single string. Every instance, including one rebuilt by ParcelCreator,
 * registers itself with ModelRegistry during init.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class InstallId(
  value: String
) : Parcelable {
  val value = value

  init {
    ModelRegistry.register(this@InstallId)
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InstallId) return false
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
    return "InstallId(value=$value)"
  }

  class ParcelCreator : Parcelable.Creator<InstallId> {
    override fun createFromParcel(source: Parcel): InstallId {
      // The !! throws if the parcel yields a null string at this position.
      return InstallId(
        value = source.readString()!!
      )
    }

    override fun newArray(size: Int): Array<InstallId?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InstallId> = InstallId.ParcelCreator()
  }
}
