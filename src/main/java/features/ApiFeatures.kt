package features

import android.content.Context
import android.os.Build
import config.RemoteConfig

/** Platform features that depend on the Android version. */
object ApiFeatures {
    /** Android 15 and later draw every activity edge to edge. */
    @JvmStatic
    fun shouldDrawEdge(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
}

/** True when bookings are served by the app's own customer support rather than the provider's. */
fun Context.hasOwnCustomerSupport(): Boolean =
    RemoteConfig(this).isEnabled(FeatureFlags.OwnCustomerSupport)
