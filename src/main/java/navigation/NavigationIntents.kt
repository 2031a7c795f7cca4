package navigation

import android.content.Intent
import android.net.Uri
import com.teldevo.shared.common.model.filters.LatLon

object NavigationIntents {
    /** Opens a maps app with the way to the given place. */
    @JvmStatic
    fun createNavigateIntent(location: LatLon): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("geo:$location?q=$location"))
}
