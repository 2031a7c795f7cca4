/*
 * Represents a calendar date as separate year, month and day integers, ordered chronologically and
 * parcelled as three ints. Before the instance is registered with ModelRegistry, the init block
 * throws IllegalArgumentException for a year below 1, a month outside 1 to 12 or a day outside 1
 * to 31. It does not check the day against the month's length.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class DateYmd(
  year: Int,
  month: Int,
  day: Int
) : Parcelable, Comparable<DateYmd> {
  val year = year

  val month = month

  val day = day

  init {
    require(this.year > 0)
    require(this.month in 1..12)
    require(this.day in 1..31)
    ModelRegistry.register(this@DateYmd)
  }

  private val sortKey: Int get() {
    // year*10000 keeps the year above month*100+day, whose largest value is 1231, so integer order
    // matches date order.
    return this.year * 10000 + this.month * 100 + this.day
  }

  override fun compareTo(other: DateYmd): Int {
    return this.sortKey - other.sortKey
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DateYmd) return false
    if (this.year != other.year) return false
    if (this.month != other.month) return false
    if (this.day != other.day) return false
    return true
  }

  override fun hashCode(): Int {
    return (this.year.hashCode() * 31 + this.month.hashCode()) * 31 + this.day.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.year)
    dest.writeInt(this.month)
    dest.writeInt(this.day)
  }

  override fun toString(): String {
    // Zero-pads to a yyyy-MM-dd shape. A year above 9999 prints with more digits.
    return "${this.year.toString().padStart(4, '0')}-${this.month.toString().padStart(2, '0')}-${this.day.toString().padStart(2, '0')}"
  }

  class ParcelCreator : Parcelable.Creator<DateYmd> {
    override fun createFromParcel(source: Parcel): DateYmd {
      return DateYmd(
        year = source.readInt(),
        month = source.readInt(),
        day = source.readInt()
      )
    }

    override fun newArray(size: Int): Array<DateYmd?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DateYmd> = DateYmd.ParcelCreator()
  }
}
