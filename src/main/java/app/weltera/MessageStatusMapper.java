package app.weltera;

import com.teldevo.sdk.model.facade.weltera.WelteRaError;

import message.MessageSender;

public abstract class MessageStatusMapper {
    public static final MessageSender toMessageStatus(long value) {
        return toMessageStatusOrThrow(value);
    }

    /**
     * An unknown value throws a WelteRaError with the invalidMessageCode code, so
     * callers never receive null.
     */
    private static final MessageSender toMessageStatusOrThrow(long value) {
        MessageSender fromValue = MessageSender.Companion.fromValue(value);
        if (fromValue != null) {
            return fromValue;
        }
        throw new WelteRaError(WelteRaErrorCode.Companion.invalidMessageCode(), "Received unsupported message status " + value, null, 4, null);
    }
}
