package app.checkout.state

import app.model.LanguageRegion
import java.util.Locale

/** The device's locale; its region is the default one when it is the system's default country. */
class DeviceInfo(private val deviceLocale: LanguageRegion) : RegionSource {
    override fun isDefaultRegion(): Boolean = deviceLocale.region.equals(Locale.getDefault().country, ignoreCase = true)
}
