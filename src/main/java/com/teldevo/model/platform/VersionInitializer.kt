/*
 * An androidx.startup initializer that looks up this app's own PackageInfo and reports its
 * versionName and versionCode to AppVersionReporter. If the package lookup fails, it reports
 * "unknown" and 0 instead. It has no dependencies.
 */
package com.teldevo.model.platform

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.startup.Initializer
import common.AppVersionReporter
import java.util.ArrayList

class VersionInitializer : Initializer<Unit> {

    fun reportVersion(context: Context) {
        try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)

            // PackageInfo.versionName can be null, and it is passed on unchanged.
            AppVersionReporter.reportName(packageInfo.versionName)
            // versionCode is deprecated in favour of longVersionCode, hence the suppression; it
            // returns the int part only.
            @Suppress("DEPRECATION")
            AppVersionReporter.reportBuild(packageInfo.versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            AppVersionReporter.reportName("unknown")
            AppVersionReporter.reportBuild(0)
        }
    }

    override fun create(context: Context) {
        reportVersion(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
