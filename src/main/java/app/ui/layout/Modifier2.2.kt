package app.ui.layout

import app.ui.modifier.ComposeModifierChain
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize
import com.teldevo.ui.theme.foundation.ThemeShape

/**
 * The companion implements the interface itself, so Modifier2 can be written as the starting
 * chain, and its extensions are in scope wherever the companion is.
 */
interface Modifier2 : ComposeModifierChain<Modifier2> {

    // Default instance: every modifier call is forwarded to a DefaultModifierChain.
    companion object : Modifier2 {

        /**
         * Created once when the companion is initialised, and shared by every call made through
         * the companion.
         */
        private val delegate: DefaultModifierChain<Modifier2> = DefaultModifierChain()

        /**
         * Every override follows this pattern. Inside with(delegate), the delegate is the nearest
         * dispatch receiver, so the call resolves to its member extension. Without with(delegate),
         * the same call would resolve to this override and recurse forever. The this@aspectRatio
         * label names the chain being extended, because a bare this inside with would mean the
         * delegate.
         */
        override fun Modifier2.aspectRatio(
            ratio: Float,
            matchHeightConstraintsFirst: Boolean,
        ): Modifier2 =
            with(delegate) { this@aspectRatio.aspectRatio(ratio, matchHeightConstraintsFirst) }

        override fun Modifier2.statusBarsPadding(): Modifier2 =
            with(delegate) { this@statusBarsPadding.statusBarsPadding() }

        override fun Modifier2.clip(
            shape: ThemeShape,
        ): Modifier2 =
            with(delegate) { this@clip.clip(shape) }

        override fun Modifier2.fillMaxWidth(
            fraction: Float,
        ): Modifier2 =
            with(delegate) { this@fillMaxWidth.fillMaxWidth(fraction) }

        override fun Modifier2.verticalScroll(
            state: ScrollState,
            enabled: Boolean,
            flingBehavior: FlingBehavior?,
            reverseScrolling: Boolean,
        ): Modifier2 =
            with(delegate) { this@verticalScroll.verticalScroll(state, enabled, flingBehavior, reverseScrolling) }

        override fun Modifier2.graphicsLayer(
            block: GraphicsLayerScope.() -> Unit,
        ): Modifier2 =
            with(delegate) { this@graphicsLayer.graphicsLayer(block) }

        /**
         * Forwarded with this chain as the receiver and other as the argument, so the order of the
         * two chains is kept.
         */
        override fun Modifier2.then(
            other: Modifier2,
        ): Modifier2 =
            with(delegate) { this@then.then(other) }

        override fun Modifier2.imePadding(): Modifier2 =
            with(delegate) { this@imePadding.imePadding() }

        override fun Modifier2.padding(
            all: Float,
        ): Modifier2 =
            with(delegate) { this@padding.padding(all) }

        override fun Modifier2.zIndex(
            zIndex: Float,
        ): Modifier2 =
            with(delegate) { this@zIndex.zIndex(zIndex) }

        override fun Modifier2.graphicsLayer(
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
            shape: ThemeShape,
            clip: Boolean,
            renderEffect: RenderEffect?,
            ambientShadowColor: Long,
            spotShadowColor: Long,
            compositingStrategy: Int,
        ): Modifier2 =
            with(delegate) {
                // Arguments are passed by position, so their order must match the delegate's
                // parameter list exactly. Most of them are Float and several are Long, so swapping
                // two of them still compiles and silently changes the layer.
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

        override fun Modifier2.combinedClickable(
            interactionSource: MutableInteractionSource,
            indication: Indication?,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onLongClickLabel: String?,
            onLongClick: (() -> Unit)?,
            onDoubleClick: (() -> Unit)?,
            onClick: () -> Unit,
        ): Modifier2 =
            with(delegate) {
                // Passed by position: onClickLabel and onLongClickLabel are both String?, and
                // onLongClick and onDoubleClick are both nullable lambdas, so a swapped pair
                // compiles without error.
                this@combinedClickable.combinedClickable(
                    interactionSource,
                    indication,
                    enabled,
                    onClickLabel,
                    role,
                    onLongClickLabel,
                    onLongClick,
                    onDoubleClick,
                    onClick,
                )
            }

        override fun Modifier2.width(
            width: Float,
        ): Modifier2 =
            with(delegate) { this@width.width(width) }

        /**
         * unwrap is not an extension, so it is called on the delegate directly without with.
         */
        override fun unwrap(): Any =
            delegate.unwrap()

        override fun Modifier2.border(
            width: Float,
            color: Long,
            shape: ThemeShape,
        ): Modifier2 =
            with(delegate) { this@border.border(width, color, shape) }

        override fun Modifier2.fillMaxHeight(
            fraction: Float,
        ): Modifier2 =
            with(delegate) { this@fillMaxHeight.fillMaxHeight(fraction) }

        /**
         * The padding overloads differ only in parameter count: one value for all sides, a
         * horizontal and vertical pair, or four separate sides. Each forwards to the overload with
         * the same shape.
         */
        override fun Modifier2.padding(
            horizontal: Float,
            vertical: Float,
        ): Modifier2 =
            with(delegate) { this@padding.padding(horizontal, vertical) }

        override fun Modifier2.padding(
            start: Float,
            top: Float,
            end: Float,
            bottom: Float,
        ): Modifier2 =
            with(delegate) { this@padding.padding(start, top, end, bottom) }

        override fun Modifier2.heightIn(
            min: Float,
            max: Float,
        ): Modifier2 =
            with(delegate) { this@heightIn.heightIn(min, max) }

        override fun Modifier2.intrinsicSize(
            intrinsicSize: IntrinsicSize,
        ): Modifier2 =
            with(delegate) { this@intrinsicSize.intrinsicSize(intrinsicSize) }

        override fun Modifier2.navigationBarsPadding(): Modifier2 =
            with(delegate) { this@navigationBarsPadding.navigationBarsPadding() }

        override fun Modifier2.size(
            size: Float,
        ): Modifier2 =
            with(delegate) { this@size.size(size) }

        override fun Modifier2.sizeIn(
            minWidth: Float,
            minHeight: Float,
            maxWidth: Float,
            maxHeight: Float,
        ): Modifier2 =
            with(delegate) { this@sizeIn.sizeIn(minWidth, minHeight, maxWidth, maxHeight) }

        override fun Modifier2.consumeWindowInsets(
            insets: WindowInsets,
        ): Modifier2 =
            with(delegate) { this@consumeWindowInsets.consumeWindowInsets(insets) }

        override fun Modifier2.clickable(
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onClick: () -> Unit,
        ): Modifier2 =
            with(delegate) { this@clickable.clickable(enabled, onClickLabel, role, onClick) }

        override fun Modifier2.setElevationAndTonalBackground(
            elevation: Float,
            shape: ThemeShape,
        ): Modifier2 =
            with(delegate) { this@setElevationAndTonalBackground.setElevationAndTonalBackground(elevation, shape) }

        override fun Modifier2.height(
            height: Float,
        ): Modifier2 =
            with(delegate) { this@height.height(height) }

        override fun Modifier2.widthIn(
            min: Float,
            max: Float,
        ): Modifier2 =
            with(delegate) { this@widthIn.widthIn(min, max) }

        override fun Modifier2.nestedScroll(
            connection: NestedScrollConnection,
            dispatcher: NestedScrollDispatcher?,
        ): Modifier2 =
            with(delegate) { this@nestedScroll.nestedScroll(connection, dispatcher) }

        override fun Modifier2.systemBarsPadding(): Modifier2 =
            with(delegate) { this@systemBarsPadding.systemBarsPadding() }

        override fun Modifier2.background(
            color: Long,
            shape: ThemeShape,
        ): Modifier2 =
            with(delegate) { this@background.background(color, shape) }

        override fun Modifier2.clickable(
            interactionSource: MutableInteractionSource,
            indication: Indication?,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onClick: () -> Unit,
        ): Modifier2 =
            with(delegate) {
                this@clickable.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)
            }

        override fun Modifier2.windowInsetsPadding(
            insets: WindowInsets,
        ): Modifier2 =
            with(delegate) { this@windowInsetsPadding.windowInsetsPadding(insets) }

        override fun Modifier2.defaultMinSize(
            minWidth: Float,
            minHeight: Float,
        ): Modifier2 =
            with(delegate) { this@defaultMinSize.defaultMinSize(minWidth, minHeight) }

        /**
         * A null finishedListener is passed through unchanged.
         */
        override fun Modifier2.animateContentSize(
            animationSpec: FiniteAnimationSpec<IntSize>,
            finishedListener: ((IntSize, IntSize) -> Unit)?,
        ): Modifier2 =
            with(delegate) { this@animateContentSize.animateContentSize(animationSpec, finishedListener) }
    }
}
