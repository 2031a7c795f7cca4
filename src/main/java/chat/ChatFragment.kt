/*
 * Shows one AI chat conversation in Compose and drives its session. onCreate reads the
 * conversation item from the fragment arguments and starts a session in the lifecycle scope. The
 * session flow stays null until the session has started, so the screen draws nothing before then
 * or after a failed start. The view collects the session and then its conversation, and gives
 * ChatScreen the fragment's callbacks for sending, resending, feedback, offer loading and offer
 * opening. The start, each send and each offer load rethrow cancellation and report other
 * exceptions under the chat error category.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.R
import app.conversation.AiMessage
import app.conversation.Conversation
import app.conversation.ConversationConfig
import app.conversation.ConversationFactory
import app.conversation.ConversationSession
import app.conversation.ConversationUserMessage
import app.conversation.MessageStatus
import app.modifier.HtgThemeConfig
import app.modifier.MessageState
import app.modifier.MessageState.Items.ItemsContent
import app.modifier.drawChatMessageOuter
import app.search.web.searchWebService
import app.ui.compose.AppTheme
import app.ui.compose.HtgTheme
import app.ui.components2.HtgButton
import app.ui.components2.textFieldWithState
import com.teldevo.MainApplication
import com.teldevo.feature.conversation.feedback.OpenConversationFeedbackRoute
import com.teldevo.sfchat.ChatErrorCategory
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.ui.screens.details.DetailsRouteFactory
import conversationlist.ConversationListItem
import errors.ErrorReporter
import fragmentholder.FragmentHolderActivityIntentFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import routing.readArgs

/**
 * The chat with the AI assistant on one conversation (ChatRoute): its messages and a field to write the next.
 * An answer's offers (their ids in its `offers`) come from the search API's offer batch (GET api/v2/search/offers).
 */
class ChatFragment : Fragment() {
    /**
     * Null until the session has started; it is set once from onCreate's coroutine and read by the
     * view and by sending.
     */
    private val session = MutableStateFlow<ConversationSession?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the launch, so the coroutine captures the item from the fragment arguments
        // that ChatRoute supplies.
        val item = readArgs<ConversationListItem>(requireArguments())
        lifecycleScope.launch {
            try {
                val config = ConversationConfig(item.conversationId)
                // Builds the session from the conversation id and the app's chat environment;
                // chatEnvironment loads that environment first when it is missing.
                val created = ConversationFactory(config, MainApplication.instance.chatEnvironment()).createSession()
                created.start()
                // Published only after start returns, so the screen never draws a session that has
                // not started.
                session.value = created
            } catch (e: CancellationException) {
                // Cancellation, for example the lifecycle scope ending with the fragment, has to
                // propagate instead of being reported as an error.
                throw e
            } catch (e: Exception) {
                ErrorReporter.report(e, ChatErrorCategory)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme.themeWithSlots {
                    // Collecting both levels recomposes on a new session and on each conversation
                    // change; nothing is drawn until both values are non-null.
                    val current = session.collectAsState().value
                    val conversation = current?.conversation?.collectAsState()?.value
                    if (current != null && conversation != null) ChatScreen(conversation, ::send, ::resend, ::openFeedback, ::offers, ::openOffer)
                }
            }
        }

    /** Sends [text]; a failed send stays in the conversation as a failed message that can be sent again. */
    private fun send(text: String) = sending { it.sendMessage(text) }

    /** Sends the failed message [messageId] again. */
    private fun resend(messageId: String) = sending { it.resendMessage(messageId) }

    /**
     * Runs one send on the started session in the lifecycle scope; a call made before the session
     * exists does nothing.
     */
    private fun sending(send: suspend (ConversationSession) -> Unit) {
        val current = session.value ?: return
        lifecycleScope.launch {
            try {
                send(current)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.report(e, ChatErrorCategory)
            }
        }
    }

    /**
     * Opens feedback on the answer with id messageId, in the fragment holder activity.
     */
    private fun openFeedback(messageId: String) =
        OpenConversationFeedbackRoute(OpenConversationFeedbackRoute.Args(messageId), FragmentHolderActivityIntentFactory())
            .open(requireActivity())

    /** The offers an answer proposes, as the search API's offer batch gives them; none when that fails. */
    private suspend fun offers(ids: List<String>): List<Offer> = if (ids.isEmpty()) emptyList() else try {
        // If no environment is loaded, checkNotNull throws; the catch below reports this and
        // returns no offers.
        val search = checkNotNull(MainApplication.instance.environment) { "No environment loaded" }.searchWebService()
        // Loads all the ids as one batch with empty filters and drops items that carry no offer,
        // so the result can be shorter than ids.
        search.loadOffers(SearchFiltersParams(emptyMap()), ids).await().items.mapNotNull { it.offer }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e, ChatErrorCategory)
        emptyList()
    }

    /**
     * Opens the offer's details as a static offer, with "chat" as the caller label.
     */
    private fun openOffer(offerId: String) =
        DetailsRouteFactory.create(OpenDetailsRouteFactory.Args(SearchFeedIndex(offerId), OpenDetailsRouteFactory.CallerType.STATIC_OFFERS, "chat"))
            .open(requireActivity())
}

/**
 * Draws the message list above an input row; each action goes through the callbacks that are
 * passed in.
 */
@Composable
private fun ChatScreen(
    conversation: Conversation,
    send: (String) -> Unit,
    resend: (String) -> Unit,
    openFeedback: (String) -> Unit,
    offers: suspend (List<String>) -> List<Offer>,
    openOffer: (String) -> Unit,
) {
    val userName = stringResource(R.string.chat_user_name)
    val partnerName = stringResource(R.string.chat_partner_name)
    val retry = stringResource(R.string.chat_retry)
    val feedback = stringResource(R.string.chat_feedback)
    val userIcon = HtgTheme.icons.child("user")
    val partnerIcon = HtgTheme.icons.child("assistant")
    // Pending while the newest message is the user's and still in progress; this flag drives the
    // writing indicator and the scroll.
    val pending = (conversation.messages.lastOrNull() as? ConversationUserMessage)?.status == MessageStatus.IN_PROGRESS
    // With 3 messages the effect scrolls to index 3, which is the writing indicator while pending
    // and otherwise lies past the last message.
    val listState = rememberLazyListState()
    // The newest message (or the assistant writing) stays in view.
    LaunchedEffect(conversation.messages.size, pending) { listState.scrollToItem(conversation.messages.size) }
    Column(Modifier.fillMaxSize()) {
        // Takes the remaining height so the input row stays below the list.
        LazyColumn(Modifier.weight(1f), listState) {
            items(conversation.messages) { message ->
                when (message) {
                    is ConversationUserMessage -> drawChatMessageOuter(
                        userIcon, userName, HtgThemeConfig.User,
                        if (message.status == MessageStatus.FAILURE) {
                            // A failed user message gets a retry button that resends it by its id.
                            MessageState.Error(message.value, MessageState.Error.ActionButtonState(retry) { resend(message.id) })
                        } else {
                            // A user message that is sent or still in progress shows its text with
                            // no entries.
                            MessageState.Items(message.value, ItemsContent.ItemsEmpty)
                        },
                    )
                    is AiMessage -> {
                        // The answer's offers, each opening its details, then its suggestions and the feedback.
                        val offerIds = message.aiMessage.keys.ids
                        // Starts with an empty list and loads the offers for this answer;
                        // produceState starts the load again when offerIds changes.
                        val proposed by produceState(emptyList(), offerIds) { value = offers(offerIds) }
                        // Each suggestion's text is both its label and the value passed to send,
                        // so a tap posts it as the user's next message; the feedback entry passes
                        // the answer's id.
                        drawChatMessageOuter(
                            partnerIcon, partnerName, HtgThemeConfig.ChatPartner,
                            MessageState.Items(message.aiMessage.message, ItemsContent.ItemList(
                                proposed.map { ItemsContent.ItemList.ItemEntry(it.generalTitle, it.shortLocation, null, it.id, openOffer) } +
                                    message.aiMessage.items.map { ItemsContent.ItemList.ItemEntry(it, null, null, it, send) } +
                                    ItemsContent.ItemList.ItemEntry(feedback, null, null, message.id, openFeedback),
                            )),
                        )
                    }
                }
            }
            // The assistant is writing while the last message is on its way.
            if (pending) {
                // An entry with no content, drawn after all messages, so the scroll to index
                // messages.size reaches it.
                item { drawChatMessageOuter(partnerIcon, partnerName, HtgThemeConfig.ChatPartner, MessageState.None) }
            }
        }
        // Kept across configuration changes and cleared right after each send.
        var input by rememberSaveable { mutableStateOf("") }
        Row(verticalAlignment = Alignment.CenterVertically) {
            textFieldWithState(input, { input = it }, Modifier.weight(1f), placeholderText = stringResource(R.string.chat_input_hint))
            // Disabled for blank input; the text is sent as typed, without trimming.
            HtgButton({ send(input); input = "" }, stringResource(R.string.chat_send), enabled = input.isNotBlank())
        }
    }
}
