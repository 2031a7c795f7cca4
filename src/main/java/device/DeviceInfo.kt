package device

import android.content.res.Configuration
import com.teldevo.MainApplication

/** The device's screen class, read from the app's current configuration. */
object DeviceInfo {
    /** Tablets: the smallest screen side is at least 600dp. */
    @JvmStatic
    fun isTablet(): Boolean = MainApplication.instance.resources.configuration.smallestScreenWidthDp >= 600

    /** A large or extra-large screen. */
    @JvmStatic
    val isLarge: Boolean
        get() = MainApplication.instance.resources.configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
}
