/*
 * Adds click handling to a modifier chain by forwarding to Compose's clickable and
 * combinedClickable. Every function is a member extension, so it can only be called where a
 * ClickableModifier is in scope as dispatch receiver. Each returns ClickableModifier so calls can
 * be chained.
 */
package app.ui.modifier

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.semantics.Role

interface ClickableModifier : ComposeModifier {

    /**
     * Variant with a caller-supplied interaction source and indication; a null indication means
     * presses draw no ripple or highlight.
     */
    fun ClickableModifier.clickable(
        interactionSource: MutableInteractionSource,
        indication: Indication?,
        enabled: Boolean = true,
        onClickLabel: String? = null,
        role: Role? = null,
        onClick: () -> Unit
    ): ClickableModifier =
        updateComposeModifier {
            clickable(
                interactionSource,
                indication,
                enabled,
                onClickLabel,
                role,
                onClick
            )
        }

    /**
     * Shorter variant that leaves the interaction source and indication to Compose's clickable
     * defaults.
     */
    fun ClickableModifier.clickable(
        enabled: Boolean = true,
        onClickLabel: String? = null,
        role: androidx.compose.ui.semantics.Role? = null,
        onClick: () -> Unit
    ): ClickableModifier =
        updateComposeModifier { clickable(enabled, onClickLabel, role, onClick) }

    /**
     * Callers must opt in to the experimental API; a null onLongClick or onDoubleClick means that
     * gesture is not detected.
     */
    @ExperimentalFoundationApi
    fun ClickableModifier.combinedClickable(
        interactionSource: MutableInteractionSource,
        indication: Indication?,
        enabled: Boolean = true,
        onClickLabel: String? = null,
        role: Role? = null,
        onLongClickLabel: String? = null,
        onLongClick: (() -> Unit)? = null,
        onDoubleClick: (() -> Unit)? = null,
        onClick: () -> Unit
    ): ClickableModifier =
        updateComposeModifier {
            combinedClickable(
                interactionSource,
                indication,
                enabled,
                onClickLabel,
                role,
                onLongClickLabel,
                onLongClick,
                onDoubleClick,
                onClick
            )
        }
}
