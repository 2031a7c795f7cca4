package consent

import android.os.Parcel
import android.os.Parcelable

/**
 * Consent group that groups multiple integrations
 *
 * @property value returns name of group in snake case format
 *
 * @see ConsentIntegration
 * @see ConsentStatus
 */
enum class ConsentGroup(val value: String) : Parcelable {
    /** Group for necessary integrations */
    NECESSARY(value = "necessary"),
    /** Group for marketing integrations */
    MARKETING(value = "marketing");

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, not [value], so createFromParcel must read it back with
        // valueOf; renaming a constant breaks parcels written earlier.
        dest.writeString(name)
    }

    /** Factory methods to create object from parcel */
    companion object CREATOR : Parcelable.Creator<ConsentGroup> {
        /**
         * Recreates object from [parcel].
         */
        override fun createFromParcel(parcel: Parcel): ConsentGroup =
            valueOf(parcel.readString()!!)

        /**
         * Return object array of required size
         */
        override fun newArray(size: Int): Array<ConsentGroup?> = arrayOfNulls(size)

        /**
         * Get instance of [ConsentGroup]
         * @param string that should be one of possible groups [value]
         *
         * @return instance of [ConsentGroup] or `null` if it is not found
         */
        fun fromValue(string: String): ConsentGroup? {
            // Matches the snake case [value] exactly; a differently cased string such as
            // "Marketing" yields null.
            return ConsentGroup.entries.firstOrNull { it.value == string }
        }
    }
}
