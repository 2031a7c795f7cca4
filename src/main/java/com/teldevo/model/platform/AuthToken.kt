/*
 * Wraps an authentication token string so it can be compared by value and passed through an
 * Android Parcel. Every instance, including one restored from a parcel, is registered with
 * ModelRegistry in init.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class AuthToken(
  value: String
) : Parcelable {
  val value = value

  init {
    ModelRegistry.register(this@AuthToken)
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthToken) return false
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
    return "AuthToken(value=$value)"
  }

  class ParcelCreator : Parcelable.Creator<AuthToken> {
    override fun createFromParcel(source: Parcel): AuthToken {
      // The !! throws if the parcel holds a null string at this position. writeToParcel always
      // writes the non-null value.
      return AuthToken(
        value = source.readString()!!
      )
    }

    override fun newArray(size: Int): Array<AuthToken?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AuthToken> = AuthToken.ParcelCreator()
  }
}
