package app.format

import android.content.Context
import com.teldevo.R

/** A guest count as text, e.g. "2 adults, 1 child"; the counts that are 0 are left out, the adults never. */
object GuestFormatter {
    fun format(context: Context, adults: Int, openRoom: Int, children: Int, infants: Int): String {
        val res = context.resources
        return listOfNotNull(
            res.getQuantityString(R.plurals.app_guests_adults, adults, adults),
            children.takeIf { it > 0 }?.let { res.getQuantityString(R.plurals.app_guests_children, it, it) },
            infants.takeIf { it > 0 }?.let { res.getQuantityString(R.plurals.app_guests_infants, it, it) },
            openRoom.takeIf { it > 0 }?.let { res.getQuantityString(R.plurals.app_guests_rooms, it, it) },
        ).joinToString(", ")
    }
}
