/*
 * An androidx.startup initializer that makes sure an install id exists in shared preferences. On
 * first run it creates and saves a random UUID, and then it hands the id to IdStore.
 */
package com.teldevo.model.platform

import android.content.Context
import androidx.startup.Initializer
import environment.IdStore
import java.util.UUID

@Suppress("unused")
class InstallIdInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    ensureInstallId(context)
  }

  fun ensureInstallId(context: Context) {
    val sharedPref = context.getSharedPreferences("app_persistant_state", 0)
    var installId = sharedPref.getString("install_id", null)
    if (installId == null) {
      installId = UUID.randomUUID().toString()
      // commit writes synchronously, so the id is stored before IdStore receives it.
      sharedPref.edit().putString("install_id", installId).commit()
    }
    IdStore.store(id = installId)
  }

  override fun dependencies(): MutableList<Class<out Initializer<*>>> {
    return mutableListOf()
  }
}
