/*
 * Groups up to four optional kinds of terms (provider terms, two links and text) and requires at
 * least one of them. Each field is parcelled as an int flag, 0 for null and 1 for present,
 * followed by the field's own record when present. The creator reads flags and records in the same
 * fixed order, so writer and creator must change together.
 */
package com.teldevo.model.search.jm.details.terms

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class JmTerms(
    /**
     * Provider's terms and conditions
     */
    val provider: JmProviderTerms?,

    /**
     * General terms and conditions link
     */
    val general: UrlString?,

    /**
     * Privacy policy link
     */
    val privacy: UrlString?,

    /**
     * Terms and conditions text
     */
    val content: JmTermsContent?,
) : Parcelable {

    init {
        // At least one of the terms has to be present
        require(listOf(provider, general, privacy, content).any { it != null })
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmTerms> = JmTermsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Nested values are written by their own writeToParcel with no class name, so the reader
        // calls the matching CREATOR directly; for example, with only privacy set the parcel holds
        // 0, 0, 1, the privacy record, then 0.
        if (provider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            provider.writeToParcel(dest, flags)
        }
        if (general == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            general.writeToParcel(dest, flags)
        }
        if (privacy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            privacy.writeToParcel(dest, flags)
        }
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            content.writeToParcel(dest, flags)
        }
    }

    class JmTermsCreator : Parcelable.Creator<JmTerms> {
        override fun createFromParcel(parcel: Parcel) = JmTerms(
            provider = if (parcel.readInt() == 0) null else JmProviderTerms.CREATOR.createFromParcel(parcel),
            general = if (parcel.readInt() == 0) null else UrlString.CREATOR.createFromParcel(parcel),
            privacy = if (parcel.readInt() == 0) null else UrlString.CREATOR.createFromParcel(parcel),
            content = if (parcel.readInt() == 0) null else JmTermsContent.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<JmTerms?> {
            return Array(size) { null }
        }
    }
}
