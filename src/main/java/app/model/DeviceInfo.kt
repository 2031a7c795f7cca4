/*
 * Device platform type and model; the empty companion lets factory extensions attach.
 */
package app.model

import com.teldevo.sdk.model.platform.PlatformType

data class DeviceInfo(
    val type: PlatformType,
    val model: String
) {
    override fun toString() = "Device(type=$type, model=$model)"

    companion object;
}
