package settings

import java.util.Locale

/** The app's settings as its browser reads them: the locale of the language the user picked. */
interface Settings {
    fun locale(): Locale
}
