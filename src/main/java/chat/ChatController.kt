package chat

import android.content.SharedPreferences
import config.RemoteConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether the support chat is offered: the remote config's customer-support switch, and each change of it. */
class ChatController(private val remoteConfig: RemoteConfig) {
    fun isChatAvailable(): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(remoteConfig.isCustomerSupportEnabled) }
        remoteConfig.registerListener(listener)
        send(remoteConfig.isCustomerSupportEnabled)
        awaitClose { remoteConfig.unregisterListener(listener) }
    }.distinctUntilChanged()
}
