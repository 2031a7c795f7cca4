/*
 * Holds one HTTP cookie's name, value, domain, path and optional expiry as a value object that
 * compares on all five fields and can cross an Android Parcel. Construction registers each
 * instance with ModelRegistry. The four strings are parcelled first, then an int flag, and then
 * the expiry long only when the flag is 1. ParcelCreator reads them in exactly this order.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class HttpCookie(
  name: String,
  value: String,
  domain: String,
  path: String,
  expires: Long?
) : Parcelable {
  val name = name

  val value = value

  val domain = domain

  val path = path

  val expires = expires

  init {
    ModelRegistry.register(this@HttpCookie)
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HttpCookie) return false
    if (this.name != other.name) return false
    if (this.value != other.value) return false
    if (this.domain != other.domain) return false
    if (this.path != other.path) return false
    if (this.expires != other.expires) return false
    return true
  }

  override fun hashCode(): Int {
    // Chains the 31 multiplier over the same five fields that equals uses. A null expiry adds 0.
    return (((this.name.hashCode() * 31 + this.value.hashCode()) * 31 + this.domain.hashCode()) * 31 + this.path.hashCode()) * 31 + (expires?.hashCode() ?: 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.name)
    dest.writeString(this.value)
    dest.writeString(this.domain)
    dest.writeString(this.path)
    // expires is a val of type Long?, so after this null check it smart-casts to Long for
    // writeLong.
    if (expires == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(expires)
    }
  }

  override fun toString(): String {
    return "HttpCookie(name=$name, value=$value, domain=$domain, path=$path, expires=$expires)"
  }

  class ParcelCreator : Parcelable.Creator<HttpCookie> {
    override fun createFromParcel(source: Parcel): HttpCookie {
      return HttpCookie(
        name = source.readString()!!,
        value = source.readString()!!,
        domain = source.readString()!!,
        path = source.readString()!!,
        expires = if (source.readInt() == 0) null else source.readLong()
      )
    }

    override fun newArray(size: Int): Array<HttpCookie?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HttpCookie> = HttpCookie.ParcelCreator()
  }
}
