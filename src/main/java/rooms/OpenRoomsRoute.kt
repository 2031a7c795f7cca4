package rooms

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.teldevo.R
import com.teldevo.data.models.details.RoomInfo
import route.Route

/** Lists an offer's rooms: each room's type, its beds and how many it sleeps. */
class OpenRoomsRoute(private val rooms: List<RoomInfo>) : Route {
    override fun open(activity: FragmentActivity) {
        val lines = rooms.map { room -> (listOf(room.type) + room.beds + listOfNotNull(room.sleepingCapacity)).joinToString(" · ") }
        AlertDialog.Builder(activity)
            .setTitle(R.string.details_rooms)
            .setItems(lines.toTypedArray<CharSequence>(), null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
