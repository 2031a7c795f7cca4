/*
 * Sealed Parcelable supertype that GuestsSingleSelection and GuestsMultiSelection both extend.
 */
package com.teldevo.model.search.guests

import android.os.Parcelable

sealed class GuestsSelection : Parcelable
