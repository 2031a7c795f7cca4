package com.teldevo.data.models.details

import android.os.Parcelable
import com.teldevo.model.search.offerdetails.OfferDetailsRoom
import kotlinx.parcelize.Parcelize

/** A group of an offer's facts (amenities, rules, ...): its title, an intro text and its rows. */
@Parcelize
data class InfoGroup(val title: String, val text: String?, val list: List<String>) : Parcelable

/** A room of an offer: its type, beds and sleeping capacity. */
typealias RoomInfo = OfferDetailsRoom
