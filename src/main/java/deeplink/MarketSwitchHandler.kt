package deeplink

import android.net.Uri
import environment.EnvironmentSettings

/**
 * Follows a link into another market: a link whose "market" parameter names a market other than
 * the current one switches the app's market to it before the link is opened.
 */
class MarketSwitchHandler(private val environmentSettings: EnvironmentSettings) {
    fun handle(uri: Uri) {
        val market = uri.getQueryParameter(MARKET) ?: return
        if (market != environmentSettings.market) {
            environmentSettings.setMarket(market)
        }
    }

    private companion object {
        const val MARKET = "market"
    }
}
