/*
 * Stores the version globally; call setName before createAppVersion, or the uninitialised name
 * throws.
 */
package app.model

private lateinit var versionName: String

private var versionBuild: Int = 0

fun AppVersion.Companion.createAppVersion() = AppVersion(versionName, versionBuild)

fun setName(name: String) {
    versionName = name
}

fun setBuild(build: Int) {
    versionBuild = build
}
