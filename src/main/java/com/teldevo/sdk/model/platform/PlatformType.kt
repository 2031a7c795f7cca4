package com.teldevo.sdk.model.platform

/**
 * The device's form factor as the user agent reports it: a phone below 600 dp width.
 */
enum class PlatformType {
    PHONE,
    TABLET,
}

typealias DeviceType = PlatformType
