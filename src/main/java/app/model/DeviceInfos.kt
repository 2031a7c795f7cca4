/*
 * Builds DeviceInfo from a global platform type and the build's manufacturer and model;
 * setModelType must run first.
 */
package app.model

import android.os.Build
import com.teldevo.sdk.model.platform.PlatformType

private lateinit var modelType: PlatformType

fun setModelType(type: PlatformType) {
    modelType = type
}

fun DeviceInfo.Companion.createDeviceInfo() =
    DeviceInfo(type = modelType, model = "${Build.MANUFACTURER} ${Build.MODEL}")
