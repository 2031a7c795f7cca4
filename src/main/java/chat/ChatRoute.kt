/*
 * Opens the chat screen for one conversation inside a fragment holder activity.
 */
package chat

import conversationlist.ConversationListItem
import fragmentholder.FragmentHolderActivityIntentFactory
import sf.BaseRoute

/** Opens the chat screen on the conversation [args]. */
class ChatRoute(
    override val args: ConversationListItem,
    override val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory = FragmentHolderActivityIntentFactory(),
) : BaseRoute<ConversationListItem>() {
    /**
     * The fragment the holder shows; ChatFragment reads the conversation item back from its
     * arguments.
     */
    override val fragmentClass = ChatFragment::class
}
