package storage

import android.content.SharedPreferences

/** Text values kept on the device under keys. */
class Storage(private val preferences: SharedPreferences) {
    fun read(key: String): String? = preferences.getString(key, null)

    fun write(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
