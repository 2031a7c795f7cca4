/*
 * Search parameter that wraps one ValidationContext and exposes it under the "validationCtx"
 * descriptor with the context's string value. Parcelling delegates wholly to the enum:
 * writeToParcel writes only the context's name, and the creator reads it back through
 * ValidationContext.CREATOR, so the two must stay paired with nothing written in between.
 */
package com.teldevo.model.search.filter.wellKnown.validation

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class ValidationContextFilter(private val context: ValidationContext) : AbstractSearchParameter() {

    class ValidationContextFilterCreator : Parcelable.Creator<ValidationContextFilter> {
        override fun createFromParcel(parcel: Parcel) = ValidationContextFilter(ValidationContext.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<ValidationContextFilter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationContextFilter> = ValidationContextFilterCreator()

        /**
         * Builds a new descriptor on each call, and the descriptor getter below calls it on every
         * access.
         */
        fun createDescriptor() = SearchParameterDescriptor(
            "validationCtx",
            SearchParameterType.SINGLE
        )
    }

    init {
        ModelRegistry.register(this)
    }

    /**
     * Uses the constructor string, not the constant name, so STATIC yields "static".
     */
    override val value: String
        get() = context.value

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        context.writeToParcel(out, flags)
    }
}
