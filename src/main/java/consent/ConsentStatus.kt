package consent

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Represents status of integration that defines is consent granted or denied
 */
@SuppressLint("UniqueConstants")
enum class ConsentStatus : Parcelable {
    /** User granted consent on integration */
    GRANTED,

    /** User denied consent on integration */
    DENIED,

    /** User didn't make any decision on integration  */
    UNDEFINED;

    /**
     * No file descriptors, so no content flags.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is written so createFromParcel can rebuild it with valueOf; an unknown name
        // read back throws there.
        dest.writeString(name)
    }

    /** Contains factory methods to produce object from [Parcel] */
    companion object CREATOR : Parcelable.Creator<ConsentStatus> {
        /**
         * Recreates object from [parcel].
         */
        override fun createFromParcel(parcel: Parcel): ConsentStatus =
            valueOf(parcel.readString()!!)

        /**
         * Return object array of required size
         */
        override fun newArray(size: Int): Array<out ConsentStatus?> = arrayOfNulls(size)
    }
}
