/*
 * Describes a filter whose choices are NumericOption values, naming the active and default choices
 * by value, and carries it through an Android Parcel. Construction checks that both values match
 * some option, so a parcel whose values match none fails on read. writeToParcel and the creator
 * must keep the same field order: label, active value, default value, option count and options,
 * name, active flag, then search parameters.
 */
package com.teldevo.model.search.filter.wellKnown

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class NumericOptionsFilterDetails(
    private val label: String,
    private val activeOptionValue: Int,
    private val defaultOptionValue: Int,
    private val availableOptions: List<NumericOption>,
    override val name: String,
    override val isActive: Boolean,
    private val expectedSearchParameters: SearchParameters
) : FilterDetailsElement {

    init {
        // require throws IllegalArgumentException when no option matches. With options valued 1, 2
        // and 3, an active value of 2 passes but 4 throws.
        require(availableOptions.any { it.value == activeOptionValue })
        require(availableOptions.any { it.value == defaultOptionValue })
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(activeOptionValue)
        dest.writeInt(defaultOptionValue)
        dest.writeInt(availableOptions.size)
        availableOptions.forEach { option -> option.writeToParcel(dest, flags) }
        dest.writeString(name)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeParcelable(expectedSearchParameters, flags)
    }

    class NumericOptionsFilterDetailsCreator : Parcelable.Creator<NumericOptionsFilterDetails> {

        override fun createFromParcel(source: Parcel): NumericOptionsFilterDetails {
            val label = source.readString()!!
            val activeOptionValue = source.readInt()
            val defaultOptionValue = source.readInt()
            val availableOptionsSize = source.readInt()
            // Capacity is preset from the count just read, and the loop below reads exactly that
            // many options.
            val availableOptions = ArrayList<NumericOption>(availableOptionsSize)
            (0 until availableOptionsSize).forEach { i ->
                val option = NumericOption.CREATOR.createFromParcel(source)
                availableOptions.add(option)
            }
            val name = source.readString()!!
            val isActive = source.readInt() != 0
            // This class's loader is passed so the nested SearchParameters type can be resolved.
            // The !! throws if that slot holds null.
            val expectedSearchParameters = source.readParcelable<SearchParameters>(NumericOptionsFilterDetails::class.java.classLoader)!!

            return NumericOptionsFilterDetails(label, activeOptionValue, defaultOptionValue, availableOptions, name, isActive, expectedSearchParameters)
        }

        override fun newArray(size: Int): Array<NumericOptionsFilterDetails?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused", "unused_parameter")
        @JvmField
        val CREATOR = NumericOptionsFilterDetailsCreator()
    }
}
