package app.model

import com.teldevo.sdk.model.platform.PlatformType

// The receiver forms the start-up initializers call; each hands on to the setter of its value.
fun PlatformType.setModelType() = setModelType(this)

fun String.setScreenPixels() = setScreenPixels(this)

fun String.setDensityPixels() = setDensityPixels(this)

/** A package without a version name reports "unknown", as when the package info can't be read. */
fun String?.setName() = setName(this ?: "unknown")

fun Int.setBuild() = setBuild(this)
