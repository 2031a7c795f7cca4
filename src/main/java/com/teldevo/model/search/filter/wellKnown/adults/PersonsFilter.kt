/*
 * Carries a wanted number of persons as a search parameter under the key "persons" with one value,
 * and moves it through an Android Parcel as a single int. CREATOR rebuilds it through the
 * constructor, so the init block also runs for restored copies and every instance is passed to
 * ModelRegistry.
 */
package com.teldevo.model.search.filter.wellKnown.adults

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class PersonsFilter(
    private val personCount: Int
) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    companion object {

        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("persons", SearchParameterType.SINGLE)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PersonsFilter> = object : Parcelable.Creator<PersonsFilter> {
            override fun createFromParcel(source: Parcel): PersonsFilter {
                return PersonsFilter(source.readInt())
            }

            override fun newArray(size: Int): Array<PersonsFilter?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Calls createDescriptor on every read, so each instance reports the same key and type.
     */
    override val descriptor: SearchParameterDescriptor get() {
        return createDescriptor()
    }

    override val value: String get() {
        // Gives the count as text, for example 4 becomes "4"; zero and negative counts are
        // converted the same way.
        return personCount.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the one int that createFromParcel reads back, so the two must stay in step.
        dest.writeInt(personCount)
    }

}
