/*
 * A sealed Parcelable root, so a when over its subtypes can be exhaustive.
 */
package com.teldevo.model.facade.offer.aggregate.variabledetails

import android.os.Parcelable

sealed class OfferVariableDetailsAggregate : Parcelable
