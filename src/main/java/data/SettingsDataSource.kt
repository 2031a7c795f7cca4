/*
 * Reads the currency and language choices from paired string-array resources and matches each id
 * to a label by position. Each getter returns a new Single that reads the resources only when it
 * is subscribed.
 */
package data

import android.content.Context
import app.R
import environment.CurrencyItem
import environment.LanguageItem
import io.reactivex.Single

/** The currencies and languages the user can choose from, as the app ships them (res/values/settings_choices.xml). */
class SettingsDataSource(private val context: Context) {
    val currencies: Single<List<CurrencyItem>>
        get() = Single.fromCallable { pairs(R.array.currency_ids, R.array.currency_labels).map { CurrencyItem(it.first, it.second) } }

    val languages: Single<List<LanguageItem>>
        get() = Single.fromCallable { pairs(R.array.language_ids, R.array.language_labels).map { LanguageItem(it.first, it.second) } }

    /**
     * zip stops at the shorter array, so an id without a label, or a label without an id, is
     * dropped.
     */
    private fun pairs(ids: Int, labels: Int): List<Pair<String, String>> =
        context.resources.getStringArray(ids).zip(context.resources.getStringArray(labels))
}
