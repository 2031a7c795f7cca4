package consent

import android.os.Parcel
import android.os.Parcelable

/**
 * Immutable container that holds List of [ConsentItem].
 *
 * @property items List of [ConsentItem].
 */
data class ConsentList(val items: List<ConsentItem>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many items follow; an empty list writes
        // only 0.
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }

    /** Contains factory methods to produce object from [Parcel] */
    companion object CREATOR : Parcelable.Creator<ConsentList> {
        /**
         * Recreates object from [parcel].
         */
        override fun createFromParcel(parcel: Parcel): ConsentList {
            val items = ArrayList<ConsentItem>()
            // A count of zero or below yields an empty list, since repeat then runs no iterations.
            val size = parcel.readInt()
            repeat(size) {
                items.add(ConsentItem.CREATOR.createFromParcel(parcel))
            }
            return ConsentList(items)
        }

        /**
         * Return object array of required size
         */
        override fun newArray(size: Int): Array<ConsentList?> = arrayOfNulls(size)
    }
}
