package flavor

import android.content.pm.ApplicationInfo
import com.teldevo.MainApplication

/** What kind of build runs: a debuggable build, or the internal build (its package ends in ".internal"). */
object BuildFlavor {
    fun isDebug(): Boolean = MainApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isInternal(): Boolean = MainApplication.instance.packageName.endsWith(".internal")
}
