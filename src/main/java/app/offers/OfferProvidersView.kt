package app.offers

import androidx.databinding.ObservableInt
import io.reactivex.Observable

/** A screen of an offer's providers: how many of their prices have come in, and each one's price stream. */
interface OfferProvidersView {
    val priceCount: ObservableInt

    fun observeOfferPrice(offerId: String): Observable<*>
}
