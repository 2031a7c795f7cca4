package app.sandbox

import app.backend.HttpConversationBackend

/** The AI service's sandbox, for trying conversations out without production data. */
class SandboxConversationBackend : HttpConversationBackend("/convai/sandbox/message")
