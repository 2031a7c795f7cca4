// Stands in for a key-value preferences library under the renamed package `W9` (not served by the
// registries here): typed properties kept in Android SharedPreferences.
package W9

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The SharedPreferences a store keeps its values in. */
class PreferenceStorage(private val preferences: SharedPreferences) {
    /** The value under key, read as type (String or Set of String), or default when none is stored. */
    @Suppress("UNCHECKED_CAST")
    fun <T> read(type: Class<*>, key: String, default: T): T {
        if (!preferences.contains(key)) return default
        return when {
            type == String::class.java -> preferences.getString(key, null)
            Set::class.java.isAssignableFrom(type) -> preferences.getStringSet(key, null)?.toSet()
            else -> throw IllegalArgumentException("Unsupported preference type $type for $key")
        } as T
    }

    /** Stores value under key; null removes the key. */
    @Suppress("UNCHECKED_CAST")
    fun write(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Set<*> -> editor.putStringSet(key, (value as Set<String>).toSet())
            else -> throw IllegalArgumentException("Unsupported preference type ${value.javaClass} for $key")
        }
        editor.apply()
    }
}

/** A class whose properties are kept in the given storage. */
open class PreferenceStore(protected val storage: PreferenceStorage)

/** A property kept under key in storage, read as type, default when nothing is stored. */
class PreferenceDelegate<T>(
    private val type: Class<*>,
    private val storage: PreferenceStorage,
    private val key: String,
    private val default: T,
) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = storage.read(type, key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = storage.write(key, value)
}
