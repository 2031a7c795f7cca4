package sandbox

import app.account.Session
import app.model.UuidGenerator
import convai.ConvAiConversationApi

/** The sandbox opens conversations locally, without the service: each gets a new random id. */
class SandboxConvAiConversationApi : ConvAiConversationApi {
    override suspend fun createConversation(session: Session): String = UuidGenerator.newUuid
}
