package app.booking.banner

import com.teldevo.feature.orderthankyou.OrderThankYouEvents

/** The order card's contents, as the thank-you screen hands them to [OrderCard]. */
typealias OrderCardUi = OrderThankYouEvents.OrderCard
