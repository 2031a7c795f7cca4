package consent

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Represents supported integration types with external services.
 */
@SuppressLint("UniqueConstants")
enum class ConsentIntegration(val value: String) : Parcelable {
    /** All necessary services */
    ALL_NECESSARY_SERVICES("all_necessary_services"),

    /** Google Ads integration */
    GOOGLE_ADS("google_ads"),

    /** Meta Ads integration */
    META_ADS("meta_ads"),

    /** Apple Ads integration */
    APPLE_ADS("apple_ads"),

    /** Criteo Ads integration */
    CRITEO_ADS("criteo_ads"),

    /** Microsoft Ads integration */
    MICROSOFT_ADS("microsoft_ads"),

    /** TikTok Ads integration */
    TIKTOK_ADS("tiktok_ads"),

    /** Remerge Ads integration */
    REMERGE_ADS("remerge_ads"),

    /** X Ads integration */
    X_ADS("x_ads"),

    /** Reliz Ads integration */
    RELIZ_ADS("reliz_ads");

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name is written, e.g. "GOOGLE_ADS" rather than "google_ads";
        // createFromParcel relies on this through valueOf.
        dest.writeString(name)
    }

    /** Contains factory methods to produce object from [Parcel] */
    companion object CREATOR : Parcelable.Creator<ConsentIntegration> {
        /**
         * Recreates object from [parcel].
         */
        override fun createFromParcel(parcel: Parcel): ConsentIntegration =
            valueOf(parcel.readString()!!)

        /**
         * Return object array of required size
         */
        override fun newArray(size: Int): Array<ConsentIntegration?> = arrayOfNulls(size)

        /**
         * Get instance of [ConsentIntegration]
         * @param string that should be one of possible consent items [value]
         *
         * @return instance of [ConsentIntegration] or `null` if it is not found
         */
        fun fromValue(string: String): ConsentIntegration? {
            // Linear search over the entries; an unknown or differently cased string gives null
            // instead of an exception, leaving the decision to callers.
            return ConsentIntegration.entries.firstOrNull { it.value == string }
        }
    }
}
