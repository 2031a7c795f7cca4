/*
 * Exposes a set of extra services as a search parameter named "extraServices" of type SINGLE. Its
 * value is the colon-and-hyphen text built by ExtraServices.toString. Its parcel form is exactly
 * the ExtraServices form with nothing added, so CREATOR hands the parcel straight to
 * ExtraServices.CREATOR.
 */
package com.teldevo.model.search.filter.wellKnown.extraServices

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class ExtraServicesFilter(private val services: ExtraServices) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val value: String
        get() = services.toString()

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        services.writeToParcel(dest, flags)
    }

    companion object {
        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("extraServices", SearchParameterType.SINGLE)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<ExtraServicesFilter> {
            override fun newArray(size: Int): Array<ExtraServicesFilter?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): ExtraServicesFilter {
                return ExtraServicesFilter(ExtraServices.CREATOR.createFromParcel(source))
            }
        }
    }
}
