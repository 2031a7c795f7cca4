/*
 * Parcelable filter entries of two kinds: a whole filter element, and one named option within a
 * parent element. Each kind writes its fields in a fixed order, and its creator reads them back in
 * that same order. The enabled flag is stored as an int. getKey identifies an entry by the element
 * name, or by the parent and option names joined with a dot.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement

sealed class FilterItem(private val enabled: Boolean) : Parcelable {
    abstract fun getKey(): String

    abstract val isEnabled: Boolean

    data class FilterElement(val filterDetailsElement: FilterDetailsElement, override val isEnabled: Boolean) :
        FilterItem(isEnabled) {
        override fun getKey(): String = filterDetailsElement.name

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(filterDetailsElement, flags)
            // The flag is written as 1 or 0; the reader treats any non-zero value as enabled.
            dest.writeInt(if (isEnabled) 1 else 0)
        }

        companion object CREATORMaker {
            @JvmField
            val CREATOR: Parcelable.Creator<FilterElement> = FilterElementCreator()
        }

        class FilterElementCreator : Parcelable.Creator<FilterElement> {
            /**
             * The reads must follow the write order: the element first, then the flag. The !!
             * throws if the element comes back null.
             */
            override fun createFromParcel(parcel: Parcel): FilterElement {
                return FilterElement(
                    filterDetailsElement = parcel.readParcelable(
                        FilterElement::class.java.classLoader,
                    )!!,
                    isEnabled = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<FilterElement?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class FilterOption(
        val parentElement: FilterDetailsElement,
        val label: String,
        val name: String,
        override val isEnabled: Boolean,
    ) : FilterItem(isEnabled) {
        /**
         * For example, a parent named "bedrooms" with an option named "2" gives the key
         * "bedrooms.2".
         */
        override fun getKey(): String = parentElement.name + '.' + name

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(parentElement, flags)
            dest.writeString(label)
            dest.writeString(name)
            dest.writeInt(if (isEnabled) 1 else 0)
        }

        companion object CREATORMaker {
            @JvmField
            val CREATOR: Parcelable.Creator<FilterOption> = FilterOptionCreator()
        }

        class FilterOptionCreator : Parcelable.Creator<FilterOption> {
            override fun createFromParcel(parcel: Parcel): FilterOption {
                return FilterOption(
                    parentElement = parcel.readParcelable(FilterOption::class.java.classLoader)!!,
                    label = parcel.readString()!!,
                    name = parcel.readString()!!,
                    isEnabled = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<FilterOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
