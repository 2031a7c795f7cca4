/*
 * Carries a JSON string of analytics values plus an optional schema URI, and can be written to and
 * rebuilt from an Android Parcel. Every construction, including a rebuild from a parcel, registers
 * the instance with ModelRegistry. The parcel holds the string, then an int flag, and then the
 * schema's fields only when the flag is 1, so ParcelCreator must read them in that order.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import json.JsonFormat
import registry.ModelRegistry

class AnalyticsContext(
  jsonValues: String,
  schema: AnalyticsSchemaUri?
) : Parcelable {
  private val jsonValues = jsonValues

  private val jsonSchema = schema

  init {
    ModelRegistry.register(this@AnalyticsContext)
  }

  val values: String get() = this.jsonValues

  val schema: AnalyticsSchemaUri? get() = this.jsonSchema

  override operator fun equals(other: Any?): Boolean {
    if (other !is AnalyticsContext) {
      return false
    }
    if (this.jsonSchema != other.jsonSchema) {
      return false
    }

    if (this.jsonValues == other.jsonValues) {
      return true
    }

    // Differently formatted strings may still hold the same JSON; unparsable values count as unequal.
    return kotlin.runCatching {
      val df = JsonFormat.Default
      df.parse(this.jsonValues) == df.parse(other.jsonValues)
    }.getOrDefault(false)
  }

  override fun hashCode(): Int {
    // Only the schema is hashed, because equals can match values strings that differ in
    // formatting. A null schema gives 31.
    return this.jsonSchema?.hashCode() ?: 31
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.jsonValues)
    val jsonSchema = this.jsonSchema

    // The 0/1 flag tells the reader whether schema fields follow in the parcel.
    if (jsonSchema == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      jsonSchema.writeToParcel(dest, flags)
    }
  }

  override fun toString(): String {
    return "AnalyticsContext(jsonValues=$jsonValues, jsonSchema=$jsonSchema)"
  }

  class ParcelCreator : Parcelable.Creator<AnalyticsContext> {
    override fun createFromParcel(source: Parcel): AnalyticsContext {
      return AnalyticsContext(
        jsonValues = source.readString()!!,
        schema = if (source.readInt() == 0) null else AnalyticsSchemaUri.CREATOR.createFromParcel(source)
      )
    }

    override fun newArray(size: Int): Array<AnalyticsContext?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnalyticsContext> = AnalyticsContext.ParcelCreator()
  }
}
