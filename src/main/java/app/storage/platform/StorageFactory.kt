package app.storage.platform

import android.content.Context
import com.teldevo.MainApplication
import storage.Storage

/** The Android context storage is created in. */
class StorageContext(val context: Context) {
    companion object {
        fun current(): StorageContext = StorageContext(MainApplication.instance)
    }
}

/** Creates the environment's storage: its own preferences file. */
class StorageFactory(private val context: StorageContext) {
    fun create(): Storage = Storage(context.context.getSharedPreferences(NAME, Context.MODE_PRIVATE))

    private companion object {
        const val NAME = "environment"
    }
}
