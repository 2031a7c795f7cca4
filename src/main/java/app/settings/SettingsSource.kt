package app.settings

import app.model.LanguageRegion
import app.network.HttpClient

/**
 * A source providing [Settings]
 */
interface SettingsSource {

    /**
     * Gets [Settings]
     * @param language Optional language to use for localized values
     * @return [Settings] instance
     */
    suspend fun fetchSettings(language: LanguageRegion?, client: HttpClient): Settings
}
