/*
 * Re-exports the support chat's message and message-kind types under the supportmessages package.
 */
package supportmessages

// The repository names the support messages here; they stand once, in app.weltera.message.

typealias SupportMessage = app.weltera.message.SupportMessage
/**
 * Each alias is the same type, not a copy, so values pass freely between code using either
 * package's names.
 */
typealias UserMessage = app.weltera.message.UserMessage
typealias AiMessage = app.weltera.message.AiMessage
typealias IntroMessage = app.weltera.message.IntroMessage
typealias FeedbackMessage = app.weltera.message.FeedbackMessage
typealias StaticMessage = app.weltera.message.StaticMessage
typealias StaticMessageType = app.weltera.message.StaticMessageType
typealias AgentEscalationMessage = app.weltera.message.AgentEscalationMessage
typealias AgentChatStatusMessage = app.weltera.message.AgentChatStatusMessage
typealias AgentMessage = app.weltera.message.AgentMessage
typealias ErrorMessage = app.weltera.message.ErrorMessage
typealias ErrorMessageType = app.weltera.message.ErrorMessageType
