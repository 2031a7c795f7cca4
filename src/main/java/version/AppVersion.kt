package version

import app.model.createAppVersion

/** This build of the app, as the start-up version initializer recorded it. */
object AppVersion {
    fun versionCode(): Int = app.model.AppVersion.createAppVersion().build

    fun versionName(): String = app.model.AppVersion.createAppVersion().name
}
