/*
 * Holds an app version name and build number and sends them through an Android Parcel.
 * writeToParcel and the private Parcel constructor must use the same field order, name then build,
 * because the creator reads the fields back in the order they were written.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AppVersion(
    val name: String,
    val build: Int
) : Parcelable {
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(build)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersion> = AppVersionCreator()
    }

    override fun equals(other: Any?) = other is AppVersion && name == other.name && build == other.build

    /**
     * Mixes both fields that equals compares, so equal versions always share a hash.
     */
    override fun hashCode() = 31 * name.hashCode() + build.hashCode()

    override fun toString() = "Version(name=$name, build=$build)"

    class AppVersionCreator : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(source: Parcel) = AppVersion(source)

        override fun newArray(size: Int): Array<AppVersion?> = arrayOfNulls(size)
    }
}
