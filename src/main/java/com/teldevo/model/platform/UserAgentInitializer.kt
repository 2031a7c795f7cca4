/*
 * An androidx.startup initializer that, when created, logs the display size to ScreenLogger twice:
 * once in raw pixels and once in density-independent units. It depends on no other initializer.
 */
package com.teldevo.model.platform

import android.content.Context
import androidx.startup.Initializer
import common.ScreenLogger
import java.util.ArrayList

class UserAgentInitializer : Initializer<Unit> {

    fun reportScreenSize(context: Context) {
        val pixelSizeMsg =
            "${context.resources.displayMetrics.widthPixels}x" +
                "${context.resources.displayMetrics.heightPixels}"
        ScreenLogger.logPixelSize(pixelSizeMsg)

        val density = context.resources.displayMetrics.density
        // Pixels are divided by density and truncated toward zero; for example, 1080x2400 at
        // density 2.625 gives 411x914.
        val dpSizeMsg =
            "${(context.resources.displayMetrics.widthPixels / density).toInt()}x" +
                "${(context.resources.displayMetrics.heightPixels / density).toInt()}"
        ScreenLogger.logDpSize(dpSizeMsg)
    }

    override fun create(context: Context) {
        reportScreenSize(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list lets App Startup run this initializer without ordering it after any other.
        return ArrayList()
    }
}
