package appinfo

import com.teldevo.R

/** Facts about the app's own code. */
class AppInfoProvider private constructor() {
    /** The package the app's code and resources are built under. */
    val rootPackageName: String = R::class.java.`package`!!.name

    companion object {
        private val shared by lazy { AppInfoProvider() }

        fun getInstance(): AppInfoProvider = shared
    }
}
