package events

import tracking.TrackingEvent
import wishlist.WishListService

/** Sends a wish-list screen's tracking event with the search (dates, guests) its offers are priced for, once executed. */
class EventSender private constructor(private val event: TrackingEvent.TrackingEventBuilder) {

    fun execute() = event.send()

    companion object {
        @JvmStatic
        fun send(event: TrackingEvent.TrackingEventBuilder, wishListService: WishListService) =
            EventSender(wishListService.searchParams?.let(event::searchParams) ?: event)
    }
}
