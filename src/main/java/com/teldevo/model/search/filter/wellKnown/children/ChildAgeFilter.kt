/*
 * Carries one child age as a search parameter under the "childrenAges" descriptor of COLLECTION
 * type, and exposes the age as its decimal string. The parcel holds only that Int, which
 * writeToParcel writes and CREATOR reads back in the same order.
 */
package com.teldevo.model.search.filter.wellKnown.children

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class ChildAgeFilter(private val age: Int) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    override val value: String get() {
        return age.toString()
    }

    override val descriptor: SearchParameterDescriptor get() {
        return createDescriptor()
    }

    /**
     * Must stay in step with createFromParcel, which reads exactly one Int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(age)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildAgeFilter> =
            object : Parcelable.Creator<ChildAgeFilter> {

                override fun createFromParcel(parcel: Parcel): ChildAgeFilter {
                    val age = parcel.readInt()

                    return ChildAgeFilter(age)
                }

                override fun newArray(size: Int): Array<ChildAgeFilter?> {
                    return arrayOfNulls(size)
                }
            }
        /**
         * A new descriptor is built on every descriptor read, and callers can also get one without
         * an instance.
         */
        fun createDescriptor() =
            SearchParameterDescriptor("childrenAges", SearchParameterType.COLLECTION)
    }
}
