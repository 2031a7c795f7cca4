/*
 * Holds a JSON string of values plus an optional schema URI and carries both across Android
 * parcels. Two contexts are equal when their schemas match and their JSON text is either identical
 * or the same after canonicalizing. If canonicalizing either side throws, the contexts count as
 * unequal. Writing and reading use one order: the values string, then a 0/1 presence flag, then
 * the schema only when the flag is 1.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import jsonutil.JsonCanonicalizer

internal data class AnalyticsContext(val jsonValues: String, val jsonSchema: AnalyticsSchemaUri?) : Parcelable {
    override fun describeContents(): Int = 0

    // Differently formatted JSON with the same content counts as equal.
    override fun equals(other: Any?): Boolean =
        other is AnalyticsContext && jsonSchema == other.jsonSchema &&
                (jsonValues == other.jsonValues ||
                        runCatching { JsonCanonicalizer.canonicalize(jsonValues) == JsonCanonicalizer.canonicalize(other.jsonValues) }
                            .getOrDefault(false))

    /**
     * Hashes only the schema, because equal contexts may still differ in raw JSON text; a context
     * with no schema hashes to 31.
     */
    override fun hashCode(): Int = jsonSchema?.hashCode() ?: 31

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jsonValues)
        if (jsonSchema == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            jsonSchema.writeToParcel(dest, flags)
        }

    }

    class AnalyticsContextCreator : Parcelable.Creator<AnalyticsContext> {
        override fun createFromParcel(parcel: Parcel): AnalyticsContext = AnalyticsContext(
            parcel.readString()!!,
            if (parcel.readInt() == 0)null else AnalyticsSchemaUri.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<AnalyticsContext?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsContext> = AnalyticsContextCreator()
    }
}
