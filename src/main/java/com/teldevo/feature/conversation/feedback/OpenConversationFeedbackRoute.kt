/*
 * Route that opens ConversationFeedbackFragment and passes the message id as Parcelable args. The
 * view model reads these args back through parseArgs.
 */
package com.teldevo.feature.conversation.feedback

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import kotlinx.parcelize.Parcelize
import sf.Route
import sf.resolveArgs
import ye.FragmentHolderActivityIntentFactory

class OpenConversationFeedbackRoute constructor(
    override val args: Args,
    override val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
) : Route() {

    @Parcelize
    data class Args(
        val messageId: String
    ) : Parcelable

    override val activityClass = ConversationFeedbackFragment::class

    companion object {
        /**
         * The unchecked "as" cast throws ClassCastException if the resolved args are not Args.
         */
        fun parseArgs(savedStateHandle: SavedStateHandle): Args =
            resolveArgs(savedStateHandle) as Args
    }
}
