package app.ui.components2

import app.ui.layout.ModifierScope

import com.teldevo.ui.theme.foundation.Shape

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize

/**
 * Modifier scope whose companion forwards every modifier call to a shared [HtgRatingModifierImpl].
 */
interface ModifierExtensions : ModifierScope {
    /**
     * The companion implements the interface itself, so `ModifierExtensions` can be brought into
     * scope as a ready instance.
     */
    companion object Instance : ModifierExtensions by HtgRatingModifierImpl()
}
