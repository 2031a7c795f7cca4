package app.weltera

import app.weltera.message.MessageSender
import com.teldevo.sdk.model.facade.weltera.WelteRaError

/**
 * An unknown value throws a WelteRaError with the invalidMessageCode code, so
 * callers never receive null.
 */
internal fun Long.toMessageStatus(): MessageSender =
    MessageSender.fromValue(this)
        ?: throw WelteRaError(WelteRaErrorCode.invalidMessageCode(), "Received unsupported message status $this")
