/*
 * Builds the user agent string from the client, device, platform, app version, screen values and a
 * hashed install id. screenPixels and densityPixels are globals that must be set before
 * defaultUserAgent runs.
 */
package app.model

import app.hashing.Encoders
import app.hashing.Hashers

private lateinit var screenPixels: String

private lateinit var densityPixels: String

fun setScreenPixels(value: String) {
    screenPixels = value
}

fun setDensityPixels(value: String) {
    densityPixels = value
}

internal fun UserAgent.Companion.defaultUserAgent(client: Client) =
    createUserAgent(client = client, screenPixels = screenPixels, densityPixels = densityPixels)

/**
 * The default arguments are evaluated on each call, so they read the global setters' current
 * values.
 */
internal fun UserAgent.Companion.createUserAgent(
    client: Client,
    device: DeviceInfo = DeviceInfo.createDeviceInfo(),
    os: Platform = Platform.createPlatform(),
    version: AppVersion = AppVersion.createAppVersion(),
    installId: InstallId = InstallId.installId,
    screenPixels: String,
    densityPixels: String
): UserAgent {
    // Only the hashed and encoded install id goes into the string.
    val hashedInstallId = Encoders.encode(Hashers.hash(installId.value))
    return UserAgent(
        value = "${client.name} (Model ${device.model} $screenPixels $densityPixels; ${os.name} ${os.version}) " +
            "Version ${version.name}/${version.build}/$hashedInstallId"
    )
}
