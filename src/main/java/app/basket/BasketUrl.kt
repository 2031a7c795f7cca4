/*
 * Checks whether a URL is on the same host as a base URL and contains the user bookings segment.
 * Parse failures are logged and give false.
 */
package app.basket

import android.os.Parcelable
import app.logger.Logger
import app.logger.log
import app.loglevel.LogLevel
import app.model.UrlString
import app.model.parseUrl
import com.teldevo.sdk.model.platform.PlatformError
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasketUrl(private val urlString: UrlString, private val baseUrlString: UrlString) : Parcelable {

    private val pathSegments = arrayOf("user/bookings")

    fun isUserBookingsUrl(): Boolean {
        return try {
            val url = urlString.parseUrl()
            val baseUrl = baseUrlString.parseUrl()

            // Only urls on the same host as the base url count
            if (baseUrl.g().lowercase(Locale.ROOT) != url.g().lowercase(Locale.ROOT)) {
                return false
            }

            // This is a case-insensitive substring test, so any value containing "user/bookings"
            // counts.
            pathSegments.any { url.d().contains(it, ignoreCase = true) }
        } catch (error: PlatformError) {
            Logger.log(LogLevel.ERROR, error)
            false
        }
    }
}
