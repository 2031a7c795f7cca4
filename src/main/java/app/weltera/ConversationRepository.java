package app.weltera;

import connection.Connection;

import message.UserMessage;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions and run inside a coroutine.
 */
public interface ConversationRepository {
    Connection getConnection();

    Object fetchConversation(Continuation continuation);

    WelteRa getLocalStore();

    Object sendMessage(UserMessage message, Continuation continuation);
}
