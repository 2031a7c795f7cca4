package util

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.teldevo.R
import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.model.orders.Order
import java.text.DateFormat

/** "2 adults, 1 child": the order's guests, pets left out when there are none. */
fun formatGuests(context: Context, guests: Guests): String {
    val res = context.resources
    return listOfNotNull(
        res.getQuantityString(R.plurals.app_guests_adults, guests.adults, guests.adults),
        guests.children.takeIf { it > 0 }?.let { res.getQuantityString(R.plurals.app_guests_children, it, it) },
        guests.pets.takeIf { it > 0 }?.let { res.getQuantityString(R.plurals.app_guests_pets, it, it) },
    ).joinToString(", ")
}

/** The booking person's name, email and phone, one a line, leaving out what is missing. */
fun formatPerson(person: Order.Person): String =
    listOfNotNull(person.name, person.email, person.phone).filter { it.isNotEmpty() }.joinToString("\n")

/** The calendar app's new event for an order's stay. */
object CalendarIntents {
    fun create(context: Context, order: Order, dateFormat: DateFormat): Intent {
        val dates = listOfNotNull(order.checkIn, order.checkOut).joinToString(" – ") { dateFormat.format(it) }
        return Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).apply {
            putExtra(CalendarContract.Events.TITLE, order.offer?.title ?: context.getString(R.string.app_name))
            putExtra(CalendarContract.Events.DESCRIPTION, listOfNotNull(order.providerName, order.reservationId, dates).joinToString("\n"))
            putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
            order.checkIn?.let { putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time) }
            order.checkOut?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time) }
        }
    }
}
