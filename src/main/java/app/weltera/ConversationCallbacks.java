package app.weltera;

import kotlin.coroutines.Continuation;

/**
 * Both callbacks are Kotlin suspend functions and are resumed through the Continuation.
 */
public interface ConversationCallbacks {
    Object onConversationUpdated(WelteRa welteRa, Continuation continuation);

    Object onMessageReceived(WelteRaRequest welteRaRequest, Continuation continuation);
}
