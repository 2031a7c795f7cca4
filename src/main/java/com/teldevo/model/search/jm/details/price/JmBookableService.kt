/*
 * Sealed Parcelable parent shared by the kinds of bookable service here.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcelable

sealed class JmBookableService : Parcelable
