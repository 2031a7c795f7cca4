package braze

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

/**
 * Asks the user to let the app use the device's location, which the messaging SDK collects for
 * location-based messages once it is granted.
 */
class RequestBrazeLocationActivityAction {
    fun run(activity: FragmentActivity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_CODE,
        )
    }

    companion object {
        const val REQUEST_CODE = 4301
    }
}
