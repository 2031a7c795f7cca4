/*
 * Sealed Parcelable root, so its direct subclasses must live in this package and module.
 */
package app.model

import android.os.Parcelable

sealed class ImageBase : Parcelable
