/*
 * Sealed Parcelable root, so every subclass must be declared in this package and module.
 */
package com.teldevo.model.facade.offer.loader

import android.os.Parcelable

sealed class LoaderOfferEvent : Parcelable
