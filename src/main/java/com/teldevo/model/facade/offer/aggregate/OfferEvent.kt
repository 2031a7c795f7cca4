/*
 * Sealed parcelable base for offer events, so a when over it can be exhaustive.
 */
package com.teldevo.model.facade.offer.aggregate

import android.os.Parcelable

sealed class OfferEvent : Parcelable
