/*
 * Stores the install id passed to setInstallId. Reading InstallId.installId before any set throws,
 * because the lateinit is uninitialized.
 */
package app.model

private lateinit var installId: String

object InstallIdStore {
    @Suppress("UNUSED")
    internal fun setInstallId(installId: String) {
        app.model.installId = installId
    }
}

internal val InstallId.Companion.installId: InstallId
    get() = InstallId(app.model.installId)
