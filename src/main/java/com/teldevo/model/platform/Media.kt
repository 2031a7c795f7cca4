/*
 * Sealed parcelable base for media types, which Image in this package extends.
 */
package com.teldevo.model.platform

import android.os.Parcelable

sealed class Media : Parcelable
