package app.offers

import androidx.databinding.ObservableInt
import com.teldevo.shared.common.model.feed.OfferItem
import io.reactivex.Observable

/** A screen of an offer's providers: how many of their prices have come in, and each one's price stream. */
interface OfferProvidersView {
    val priceCount: ObservableInt

    fun observeOfferPrice(offerId: String): Observable<*>

    /** Whether the screen shows the app's toolbar and bottom bar. */
    fun shouldShowToolbar(): Boolean = true

    fun shouldShowBottomBar(): Boolean = true

    /** The empty state's action, the opening of an offer's details and of the dates' calendar: screens that offer them override these. */
    fun onEmptyAction() {}

    fun openOfferDetails(offerItem: OfferItem) {}

    fun openCalendar() {}
}
