package consent

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents consent item for specific integration that has group and consent status.
 *
 * @property integration type of consent integration
 * @property group defines group to which [integration] belongs to
 * @property status consent status for [integration]
 * @property defaultStatus the default authorization status for the [integration].
 * @property isReadOnly indicates whether the consent item is read-only
 * @property timestampInMs timestamp since unix epoch in milliseconds
 *
 */
data class ConsentItem(
    val integration: ConsentIntegration,
    val group: ConsentGroup,
    val status: ConsentStatus,
    val defaultStatus: ConsentStatus,
    val isReadOnly: Boolean,
    val timestampInMs: Long?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match createFromParcel exactly; Parcel keeps no field names, so
        // reordering one side misreads the stream.
        integration.writeToParcel(dest, flags)
        group.writeToParcel(dest, flags)
        status.writeToParcel(dest, flags)
        defaultStatus.writeToParcel(dest, flags)
        // Written as 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(if (isReadOnly) 1 else 0)
        if (timestampInMs != null) {
            // A presence flag precedes the nullable timestamp: 1 followed by the long, or only 0
            // with no long.
            dest.writeInt(1)
            dest.writeLong(timestampInMs)
        } else {
            dest.writeInt(0)
        }
    }

    /** Contains factory methods to produce object from [Parcel] */
    companion object CREATOR : Parcelable.Creator<ConsentItem> {
        /**
         * Recreates object from [parcel].
         */
        override fun createFromParcel(parcel: Parcel): ConsentItem {
            val integration = ConsentIntegration.CREATOR.createFromParcel(parcel)
            val group = ConsentGroup.CREATOR.createFromParcel(parcel)
            val status = ConsentStatus.CREATOR.createFromParcel(parcel)
            val defaultStatus = ConsentStatus.CREATOR.createFromParcel(parcel)
            val isReadOnly = parcel.readInt() != 0
            // Reads the long only when the flag is non-zero, mirroring writeToParcel.
            val timestampInMs = if (parcel.readInt() == 0) null else parcel.readLong()

            return ConsentItem(integration, group, status, defaultStatus, isReadOnly, timestampInMs)
        }

        /**
         * Return object array of required size
         */
        override fun newArray(size: Int): Array<ConsentItem?> = arrayOfNulls(size)
    }
}
