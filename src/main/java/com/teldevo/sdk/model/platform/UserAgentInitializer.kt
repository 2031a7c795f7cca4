/*
 * Startup initializer that records the screen size as WIDTHxHEIGHT strings, once in pixels and
 * once in dp.
 */
package com.teldevo.sdk.model.platform

import android.content.Context
import androidx.startup.Initializer
import app.model.setDensityPixels
import app.model.setScreenPixels

public class UserAgentInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        setScreenSize(context)
    }

    /**
     * Platform values for User-Agent.
     */
    internal fun setScreenSize(context: Context) {
        // The dp values divide pixels by density and truncate; e.g. 1080x2340 at density 2.75
        // gives 392x850.
        context.resources.displayMetrics.run {
            "${widthPixels}x${heightPixels}".setScreenPixels()
            (density).run {
                "${(widthPixels / this).toInt()}x${(heightPixels / this).toInt()}".setDensityPixels()
            }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
