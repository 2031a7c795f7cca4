/*
 * Wraps a schema URI string in a value type that compares, hashes and prints by that string and
 * can pass through an Android Parcel. writeToParcel and the private creator must write and read
 * the single string in the same way.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

internal class AnalyticsSchemaUri(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsSchemaUri) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "AnalyticsSchemaUri(value=$value)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsSchemaUri> = AnalyticsSchemaUriCreator()
    }

    private class AnalyticsSchemaUriCreator : Parcelable.Creator<AnalyticsSchemaUri> {

        override fun createFromParcel(parcel: Parcel): AnalyticsSchemaUri? {
            // value is a non-null String, so writeToParcel never stores null here, and the !! only
            // fails on a parcel that this class did not write.
            return AnalyticsSchemaUri(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnalyticsSchemaUri?> {
            return arrayOfNulls(size)
        }
    }
}
