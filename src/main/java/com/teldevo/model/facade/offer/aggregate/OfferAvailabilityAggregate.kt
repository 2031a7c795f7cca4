/*
 * Holds whether an offer is available for one arrival date and a stay length in days, parcelable
 * and registered on creation.
 */
package com.teldevo.model.facade.offer.aggregate

import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class OfferAvailabilityAggregate(
    val available: Boolean,
    val arrivalDate: DateYmd,
    val durationInDays: Long
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    companion object
}
