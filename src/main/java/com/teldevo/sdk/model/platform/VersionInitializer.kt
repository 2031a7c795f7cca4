/*
 * Startup initializer that reads the app's version name and version code from the package manager
 * and stores them.
 */
package com.teldevo.sdk.model.platform

import android.content.Context
import androidx.startup.Initializer
import app.model.setBuild
import app.model.setName

public class VersionInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        setAppVersion(context)

    }

    /**
     * Version name and build.
     */
    internal fun setAppVersion(context: Context) {
        // Any Throwable from the lookup falls back to the name "unknown" and build 0, so startup
        // continues.
        try {
            with(context.packageManager.getPackageInfo(context.packageName, 0)) {
                this.versionName.setName()
                this.versionCode.setBuild()
            }
        } catch (e: Throwable) {
            "unknown".setName()
            0.setBuild()
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }

}
