/*
 * An androidx.startup initializer that runs at app startup, converts the screen width from pixels
 * to density-independent units and records a Compact or Regular device class in DeviceProfile.
 */
package com.teldevo.model.platform

import android.content.Context
import androidx.startup.Initializer
import environment.DeviceClass
import environment.DeviceProfile

@Suppress("unused")
class DeviceInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    configureLayout(context)
  }

  fun configureLayout(context: Context) {
    val displayMetrics = context.resources.displayMetrics
    val dpWidth = displayMetrics.widthPixels / displayMetrics.density
    val deviceClass = when {
      // Widths under 600 dp are Compact. For example, 1080 px at density 3 gives 360 dp, so the
      // device is Compact.
      dpWidth < 600 -> DeviceClass.Compact
      else -> DeviceClass.Regular
    }

    DeviceProfile.set(deviceClass = deviceClass)
  }

  override fun dependencies(): MutableList<Class<out Initializer<*>>> {
    return mutableListOf()
  }
}
