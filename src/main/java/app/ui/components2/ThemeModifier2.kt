/*
 * Gives the ThemeModifier2 modifier chain a ready-made implementation by routing each chained call
 * to one BannerModifierImpl typed for ThemeModifier2. The companion object is both the named
 * default implementation and an instance in its own right, so code can use ThemeModifier2 as a
 * value and call the modifier extensions on it. Each override opens a with block on the delegate
 * and re-issues the same call with unchanged arguments in the same order, so behavior and results
 * come from the delegate.
 */
package app.ui.components2

import app.ui.modifier.ComposeModifierChain
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.semantics.Role
import com.teldevo.ui.theme.foundation.HtgShapeProvider

/**
 * Self-typed through ComposeModifierChain<ThemeModifier2>, so every chain method is declared to
 * return ThemeModifier2 and calls can be strung together.
 */
interface ThemeModifier2 : ComposeModifierChain<ThemeModifier2> {

    // Default instance: every modifier call is forwarded to a shared delegate.
    companion object ThemeModifierImpl : ThemeModifier2 {
        /**
         * Created once with the companion and reused by every call on every chain, since the
         * companion is a single object.
         */
        private val delegate = BannerModifierImpl<ThemeModifier2>()

        /**
         * Returns whatever the delegate yields; the companion adds nothing of its own.
         */
        override fun unwrap() = delegate.unwrap()

        /**
         * Member extension: it needs the companion in scope as dispatch receiver and a
         * ThemeModifier2 as extension receiver. Inside with(delegate), the labeled this@background
         * hands the caller's chain to the delegate's matching extension, instead of leaving the
         * compiler to choose among the delegate, the chain and the companion as receivers.
         */
        override fun ThemeModifier2.background(
            color: Long,
            shape: HtgShapeProvider
        ): ThemeModifier2 =
            with(delegate) { this@background.background(color, shape) }

        /**
         * function2 may be null and is forwarded as is; its type arguments are stars, so nothing
         * here checks what it accepts or returns.
         */
        override fun ThemeModifier2.animateContentSize(
            animationSpec: FiniteAnimationSpec<*>,
            function2: Function2<*, *, *>?
        ): ThemeModifier2 =
            with(delegate) { this@animateContentSize.animateContentSize(animationSpec, function2) }

        override fun ThemeModifier2.aspectRatio(
            ratio: Float,
            matchHeightConstraintsFirst: Boolean
        ): ThemeModifier2 =
            with(delegate) { this@aspectRatio.aspectRatio(ratio, matchHeightConstraintsFirst) }

        override fun ThemeModifier2.defaultMinSize(
            minWidth: Float,
            minHeight: Float
        ): ThemeModifier2 =
            with(delegate) { this@defaultMinSize.defaultMinSize(minWidth, minHeight) }

        /**
         * The fraction passes through untouched, with no range check here; the same holds for
         * fillMaxSize and fillMaxWidth below.
         */
        override fun ThemeModifier2.fillMaxHeight(fraction: Float): ThemeModifier2 =
            with(delegate) { this@fillMaxHeight.fillMaxHeight(fraction) }

        override fun ThemeModifier2.fillMaxSize(fraction: Float): ThemeModifier2 =
            with(delegate) { this@fillMaxSize.fillMaxSize(fraction) }

        override fun ThemeModifier2.fillMaxWidth(fraction: Float): ThemeModifier2 =
            with(delegate) { this@fillMaxWidth.fillMaxWidth(fraction) }

        /**
         * Nothing here compares min against max; any ordering rule is left to the delegate, as
         * with widthIn below.
         */
        override fun ThemeModifier2.heightIn(
            minHeight: Float,
            maxHeight: Float
        ): ThemeModifier2 =
            with(delegate) { this@heightIn.heightIn(minHeight, maxHeight) }

        override fun ThemeModifier2.widthIn(minWidth: Float, maxWidth: Float): ThemeModifier2 =
            with(delegate) { this@widthIn.widthIn(minWidth, maxWidth) }

        /**
         * dispatcher is nullable and forwarded as null when absent.
         */
        override fun ThemeModifier2.nestedScroll(
            connection: NestedScrollConnection,
            dispatcher: NestedScrollDispatcher?
        ): ThemeModifier2 =
            with(delegate) { this@nestedScroll.nestedScroll(connection, dispatcher) }

        /**
         * The two padding overloads differ by arity, and each binds to the delegate overload with
         * the same parameter count; for example, padding(8f, 4f) reaches the two-argument form as
         * horizontal 8f and vertical 4f.
         */
        override fun ThemeModifier2.padding(
            horizontal: Float,
            vertical: Float
        ): ThemeModifier2 =
            with(delegate) { this@padding.padding(horizontal, vertical) }

        /**
         * Arguments go positionally as start, end, top, bottom, so this relies on the delegate
         * declaring the sides in that same order. Reordering either list would compile and
         * silently swap sides.
         */
        override fun ThemeModifier2.padding(
            start: Float,
            end: Float,
            top: Float,
            bottom: Float
        ): ThemeModifier2 =
            with(delegate) { this@padding.padding(start, end, top, bottom) }

        override fun ThemeModifier2.setElevationAndTonalBackground(
            elevation: Float,
            shape: HtgShapeProvider
        ): ThemeModifier2 =
            with(delegate) { this@setElevationAndTonalBackground.setElevationAndTonalBackground(elevation, shape) }

        /**
         * Shorter clickable overload with no interaction source or indication; the overload below
         * takes both and passes them first.
         */
        override fun ThemeModifier2.clickable(
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onclick: () -> Unit
        ): ThemeModifier2 =
            with(delegate) {
                this@clickable.clickable(
                    enabled,
                    onClickLabel,
                    role,
                    onclick
                )
            }

        override fun ThemeModifier2.clickable(
            interactionSource: MutableInteractionSource,
            indication: Indication?,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onclick: () -> Unit
        ): ThemeModifier2 =
            with(delegate) {
                this@clickable.clickable(
                    interactionSource,
                    indication,
                    enabled,
                    onClickLabel,
                    role,
                    onclick
                )
            }

        /**
         * onClick is last and non-null, so callers can pass it as a trailing lambda; the
         * long-click and double-click handlers are optional and forwarded as given.
         */
        override fun ThemeModifier2.combinedClickable(
            interactionSource: MutableInteractionSource,
            indication: Indication?,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onLongClickLabel: String?,
            onLongClick: (() -> Unit)?,
            onDoubleClick: (() -> Unit)?,
            onClick: () -> Unit
        ): ThemeModifier2 =
            with(delegate) {
                this@combinedClickable.combinedClickable(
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

        /**
         * flingBehavior may be null; reverseScrolling and enabled pass through unchanged.
         */
        override fun ThemeModifier2.verticalScroll(
            state: ScrollState,
            reverseScrolling: Boolean,
            flingBehavior: FlingBehavior?,
            enabled: Boolean
        ): ThemeModifier2 =
            with(delegate) { this@verticalScroll.verticalScroll(state, reverseScrolling, flingBehavior, enabled) }

        /**
         * The order here is minWidth, minHeight, maxWidth, maxHeight, unlike heightIn and widthIn,
         * which take min then max for a single axis.
         */
        override fun ThemeModifier2.sizeIn(
            minWidth: Float,
            minHeight: Float,
            maxWidth: Float,
            maxHeight: Float
        ): ThemeModifier2 =
            with(delegate) { this@sizeIn.sizeIn(minWidth, minHeight, maxWidth, maxHeight) }

        /**
         * Seventeen parameters, forwarded in declaration order. The colors and transformOrigin
         * arrive as Long values and compositingStrategy as an Int, and none of them is converted
         * here.
         */
        override fun ThemeModifier2.graphicsLayer(
            scaleX: Float,
            scaleY: Float,
            alpha: Float,
            translationX: Float,
            translationY: Float,
            shadowElevation: Float,
            rotationX: Float,
            rotationY: Float,
            rotationZ: Float,
            cameraDistance: Float,
            transformOrigin: Long,
            shape: HtgShapeProvider,
            clip: Boolean,
            renderEffect: RenderEffect?,
            ambientShadowColor: Long,
            spotShadowColor: Long,
            compositingStrategy: Int
        ): ThemeModifier2 =
            with(delegate) {
                // Every argument is positional and many share the Float type, so an order mismatch
                // with the delegate would still compile but feed values to the wrong parameters.
                this@graphicsLayer.graphicsLayer(
                    scaleX,
                    scaleY,
                    alpha,
                    translationX,
                    translationY,
                    shadowElevation,
                    rotationX,
                    rotationY,
                    rotationZ,
                    cameraDistance,
                    transformOrigin,
                    shape,
                    clip,
                    renderEffect,
                    ambientShadowColor,
                    spotShadowColor,
                    compositingStrategy
                )
            }
    }
}
