package pickups

import android.net.Uri
import android.os.Parcelable
import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import kotlinx.parcelize.Parcelize
import route.Route
import routing.RouteFactory
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Opens the transfer (pickup) partner's page in the browser, filled in with what the order tells:
 * its id, the arrival date, the place and the number of guests.
 */
class OpenWelcomePickupsTabRouteFactory(
    private val baseUrl: String,
    private val customTabRouteFactory: OpenCustomTabRouteFactory,
) : RouteFactory<OpenWelcomePickupsTabRouteFactory.Arguments> {

    @Parcelize
    data class Arguments(
        val orderId: String?,
        val arrivalDate: String?,
        val location: String?,
        val passengers: Int?,
    ) : Parcelable {
        companion object {
            /** Without an order the page opens without any of its details. */
            fun fromOrder(order: Order?) = Arguments(
                orderId = order?.orderId,
                arrivalDate = order?.checkIn?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) },
                location = order?.geoLocation?.toString(),
                passengers = order?.guests?.let { it.adults + it.children },
            )
        }
    }

    override fun create(args: Arguments): Route {
        val uri = Uri.parse(baseUrl).buildUpon().apply {
            args.orderId?.let { appendQueryParameter("booking_reference", it) }
            args.arrivalDate?.let { appendQueryParameter("arrival_date", it) }
            args.location?.let { appendQueryParameter("destination", it) }
            args.passengers?.let { appendQueryParameter("passengers", it.toString()) }
        }.build()
        return customTabRouteFactory.create(OpenCustomTabRouteFactory.Args(uri, TrackingScreen.BOOKING_CONFIRMATION))
    }
}
