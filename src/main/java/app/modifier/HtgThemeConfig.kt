package app.modifier

/** Who wrote a chat message: the side, bubble shape and colours of the message follow it. */
enum class HtgThemeConfig {
    /** The agent or assistant: bubbles on the start side. */
    ChatPartner,

    /** The app's user: bubbles on the end side. */
    User,
}
