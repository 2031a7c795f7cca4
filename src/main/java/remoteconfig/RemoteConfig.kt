/*
 * Asks the remote config about a feature flag; isDisabled is just the negation of isEnabled.
 */
package remoteconfig

import features.FeatureFlags

typealias RemoteConfig = config.RemoteConfig

fun isEnabled(remoteConfig: RemoteConfig, flag: FeatureFlags): Boolean = remoteConfig.isEnabled(flag)

fun isDisabled(remoteConfig: RemoteConfig, flag: FeatureFlags): Boolean = !remoteConfig.isEnabled(flag)
fun isConfigured(remoteConfig: RemoteConfig, flag: FeatureFlags): Boolean = remoteConfig.isConfigured(flag)
