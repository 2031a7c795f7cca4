package chat

import config.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Whether the support chat is offered: the remote config's customer-support switch. */
class ChatController(private val remoteConfig: RemoteConfig) {
    fun isChatAvailable(): Flow<Boolean> = flowOf(remoteConfig.isCustomerSupportEnabled)
}
