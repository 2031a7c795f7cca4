/*
 * Carries a number of children as a single-valued "children" search parameter whose value is the
 * count as a decimal string. Parceling stores that one Int, and CREATOR reads it back in the same
 * order to rebuild the filter.
 */
package com.teldevo.model.search.filter.wellKnown.children

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class ChildrenFilter(private val children: Int) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    override val value: String get() {
        return children.toString()
    }

    override val descriptor: SearchParameterDescriptor get() {
        return createDescriptor()
    }

    /**
     * Paired with createFromParcel, so any added field must be written and read in the same order
     * in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(children)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildrenFilter> =
            object : Parcelable.Creator<ChildrenFilter> {

                override fun createFromParcel(parcel: Parcel): ChildrenFilter {
                    val children = parcel.readInt()

                    return ChildrenFilter(children)
                }

                override fun newArray(size: Int): Array<ChildrenFilter?> {
                    return arrayOfNulls(size)
                }
            }
        /**
         * Rebuilt on each descriptor read. The companion lets callers get it without an instance.
         */
        fun createDescriptor() =
            SearchParameterDescriptor("children", SearchParameterType.SINGLE)
    }
}
