package appinfo

import android.content.Context

/** Facts about the running app, set once at start from its context. */
class AppInfoProvider private constructor(val rootPackageName: String) {
    companion object {
        @Volatile
        private var instance: AppInfoProvider? = null

        fun init(context: Context) {
            instance = AppInfoProvider(context.packageName)
        }

        fun getInstance(): AppInfoProvider =
            instance ?: throw IllegalStateException("AppInfoProvider.init has not run")
    }
}
