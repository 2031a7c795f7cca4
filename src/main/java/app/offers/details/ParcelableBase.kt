package app.offers.details

import android.os.Parcelable

/**
 * Sealed Parcelable root, so subclasses must share this package and module.
 */
sealed class ParcelableBase : Parcelable
