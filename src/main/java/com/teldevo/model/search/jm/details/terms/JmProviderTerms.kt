/*
 * Holds a provider's name and optional terms content, and flattens both to an Android Parcel and
 * back through a nested creator that reads the fields in the order they are written. Every
 * instance, including one rebuilt from a parcel, is passed to ModelRegistry.register.
 */
package com.teldevo.model.search.jm.details.terms

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.jm.JmVariableContent
import registry.ModelRegistry

data class JmProviderTerms(
    /**
     * Name of the provider
     */
    val providerName: String,

    /**
     * Terms of this provider
     */
    val details: JmVariableContent?,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmProviderTerms> = JmProviderTermsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(providerName)
        // writeParcelable stores the concrete class along with the value, so a null details stays
        // null and is read back by readParcelable using this class's loader.
        dest.writeParcelable(details, flags)
    }

    class JmProviderTermsCreator : Parcelable.Creator<JmProviderTerms> {
        override fun createFromParcel(parcel: Parcel): JmProviderTerms {
            val providerName = parcel.readString()
            val details = parcel.readParcelable<JmVariableContent>(JmProviderTerms::class.java.classLoader)
            // A null provider name in the parcel throws here instead of producing an instance.
            return JmProviderTerms(providerName!!, details)
        }

        override fun newArray(size: Int): Array<JmProviderTerms?> {
            return Array(size) { null }
        }
    }
}
