/*
 * App Startup initializer that sorts the device into phone or tablet by screen width in dp and
 * records the result through setModelType.
 */
package com.teldevo.sdk.model.platform

import android.content.Context
import androidx.startup.Initializer
import app.model.setModelType

public class DeviceInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        setDeviceType(context)
    }

    /**
     * If the screen width is below 600 dp, the device has the phone layout.
     */
    internal fun setDeviceType(context: Context) {
        context.resources.displayMetrics.run {
            val deviceType =
                if (widthPixels / density < 600F) {
                    DeviceType.PHONE
                } else {
                    DeviceType.TABLET
                }
            deviceType.setModelType()
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
