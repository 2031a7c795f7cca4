package com.teldevo.data.user

import android.content.SharedPreferences
import com.teldevo.shared.common.model.offers.Offer

/** The user's wish lists under the name the details screen takes them by. */
typealias WishListRepository = WishList

/**
 * The offers the user clicked out to, latest first, kept in the app's preferences (at most
 * [MAX_SIZE] offer ids).
 */
class ViewedOffersHistory(private val preferences: SharedPreferences) {

    fun add(offer: Offer) {
        val ids = (listOf(offer.id) + offerIds().filter { it != offer.id }).take(MAX_SIZE)
        preferences.edit().putString(KEY, ids.joinToString(",")).apply()
    }

    fun offerIds(): List<String> = preferences.getString(KEY, null)?.split(',')?.filter { it.isNotEmpty() }.orEmpty()

    private companion object {
        const val KEY = "viewed_offers"
        const val MAX_SIZE = 50
    }
}
