/*
 * Describes the rating filter for display: a label, the option list, the active and default option
 * values, and the FilterDetailsElement name and isActive flag. The init block requires both values
 * to match some option's value. The parcel layout writes a count before the nested options, so
 * CREATOR can read the list back in the same order.
 */
package com.teldevo.model.search.filter.wellKnown.rating

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class RatingsFilterDetails constructor(
    val label: String,
    val activeOptionValue: Int,
    val defaultOptionValue: Int,
    val availableRatingOptions: List<RatingOption>,
    override val name: String,
    override val isActive: Boolean
) : FilterDetailsElement {

    init {
        // require throws IllegalArgumentException when no option carries the value, so an empty
        // option list always fails. For example, options valued 1, 2 and 3 with activeOptionValue
        // 5 are rejected.
        require(availableRatingOptions.any { it.value == activeOptionValue })
        require(availableRatingOptions.any { it.value == defaultOptionValue })
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeInt(activeOptionValue)
        out.writeInt(defaultOptionValue)
        out.writeInt(availableRatingOptions.size)
        availableRatingOptions.forEach { option ->
            option.writeToParcel(out, flags)
        }
        out.writeString(name)
        out.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingsFilterDetails> = object : Parcelable.Creator<RatingsFilterDetails> {
            override fun createFromParcel(`in`: Parcel): RatingsFilterDetails {
                val label = `in`.readString()!!
                val activeOptionValue = `in`.readInt()
                val defaultOptionValue = `in`.readInt()
                val availableRatingOptionsSize = `in`.readInt()
                val availableRatingOptions = ArrayList<RatingOption>(availableRatingOptionsSize)
                for (i in 0 until availableRatingOptionsSize) {
                    availableRatingOptions.add(RatingOption.CREATOR.createFromParcel(`in`))
                }
                val name = `in`.readString()!!
                // Construction reruns the init checks, so a parcel whose active or default value
                // matches no option throws here.
                return RatingsFilterDetails(
                    label = label,
                    activeOptionValue = activeOptionValue,
                    defaultOptionValue = defaultOptionValue,
                    availableRatingOptions = availableRatingOptions,
                    name = name,
                    isActive = `in`.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RatingsFilterDetails>(size)
        }
    }
}
