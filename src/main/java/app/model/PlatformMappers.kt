/*
 * Builds a Platform named Android that carries the device's OS release string.
 */
package app.model

import android.os.Build

fun Platform.PlatformBuilder.androidPlatform(): Platform =
    Platform(name = "Android", version = Build.VERSION.RELEASE)
