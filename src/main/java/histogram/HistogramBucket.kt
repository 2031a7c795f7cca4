package histogram

import android.os.Parcel
import android.os.Parcelable

/** One price band of the price filter's histogram: prices [from, to] and how many offers fall in it. */
data class HistogramBucket(val from: Int, val to: Int, val count: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(from)
        parcel.writeInt(to)
        parcel.writeInt(count)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistogramBucket> {
            override fun createFromParcel(parcel: Parcel) = HistogramBucket(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<HistogramBucket>(size)
        }
    }
}
