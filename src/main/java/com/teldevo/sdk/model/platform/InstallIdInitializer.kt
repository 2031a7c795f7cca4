/*
 * Startup initializer that makes sure a persistent install id exists in private shared preferences
 * and publishes it to InstallIdStore.
 */
package com.teldevo.sdk.model.platform

import android.content.Context
import androidx.startup.Initializer
import app.model.InstallIdStore
import java.util.UUID

public class InstallIdInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ensureInstallId(context)
    }

    /**
     * Reads the stored install id, or creates and stores a new one on first start.
     */
    internal fun ensureInstallId(context: Context) {
        with(context.getSharedPreferences("app_persistant_state", Context.MODE_PRIVATE)) {
            // A stored id is reused; only when none is stored is a random UUID generated and
            // saved, so the id stays the same across launches.
            val installId = this.getString("install_id", null) ?: UUID.randomUUID().toString().also {
                // commit writes synchronously, so the new id is on disk before it is published.
                this.edit().putString("install_id", it).commit()
            }
            InstallIdStore.setInstallId(installId)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
