package services

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.teldevo.R
import com.teldevo.shared.common.model.price.BookableService
import com.teldevo.shared.common.search.SearchParams
import route.Route

/** Lists the extras a guest can book with the offer for the search: each one's label, price and unit. */
class OpenOptionalServicesRoute(searchParams: SearchParams?, private val services: List<BookableService>) : Route {
    override fun open(activity: FragmentActivity) {
        val lines = services.map { service -> listOfNotNull(service.label, listOfNotNull(service.price, service.unit).joinToString(" / ").ifEmpty { null }).joinToString(": ") }
        AlertDialog.Builder(activity)
            .setTitle(R.string.details_optional_services)
            .setItems(lines.toTypedArray<CharSequence>(), null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
