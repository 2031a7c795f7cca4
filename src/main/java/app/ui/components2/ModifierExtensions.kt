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
 * Modifier scope whose companion forwards every modifier call to a shared [DefaultModifierScope].
 */
interface ModifierExtensions : ModifierScope {
    /**
     * The companion implements the interface itself, so `ModifierExtensions` can be brought into
     * scope as a ready instance. Each override hands the work to the single [delegate].
     */
    companion object Instance : ModifierExtensions {
        /**
         * Created once with the companion and never reassigned, so every call through Instance
         * reaches the same DefaultModifierScope.
         */
        private val delegate = DefaultModifierScope()

        // Graphics
        override fun ModifierScope.alpha(alpha: Float): ModifierScope = with(delegate) {
            // Inside `with(delegate)` the delegate is the innermost receiver, so this call goes to
            // the delegate's implementation instead of back into this override, which would
            // recurse forever. The label keeps the chain being built, not the delegate, as the
            // extension receiver. The following cast throws ClassCastException if the delegate
            // returns anything that is not a ModifierScope. Every override below uses the same
            // pattern.
            this@alpha.alpha(alpha)
        } as ModifierScope

        // Animation
        override fun ModifierScope.animateContentSize(
            animationSpec: FiniteAnimationSpec<IntSize>,
            finishedListener: ((IntSize, IntSize) -> Unit)?
        ): ModifierScope = with(delegate) {
            // A null finishedListener is passed on unchanged.
            this@animateContentSize.animateContentSize(animationSpec, finishedListener)
        } as ModifierScope

        override fun ModifierScope.aspectRatio(
            ratio: Float,
            matchHeightConstraintsFirst: Boolean
        ): ModifierScope = with(delegate) {
            this@aspectRatio.aspectRatio(ratio, matchHeightConstraintsFirst)
        } as ModifierScope

        // Background and border
        override fun ModifierScope.background(color: Long, shape: Shape): ModifierScope = with(delegate) {
            this@background.background(color, shape)
        } as ModifierScope

        override fun ModifierScope.border(width: Float, color: Long, shape: Shape): ModifierScope = with(delegate) {
            this@border.border(width, color, shape)
        } as ModifierScope

        // Clickable
        override fun ModifierScope.clickable(
            interactionSource: MutableInteractionSource,
            indication: Indication?,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onClick: () -> Unit
        ): ModifierScope = with(delegate) {
            // Positional pass-through. The order must stay aligned with the delegate's own
            // parameter order.
            this@clickable.clickable(
                interactionSource,
                indication,
                enabled,
                onClickLabel,
                role,
                onClick
            )
        } as ModifierScope

        /**
         * Shorter overload without interaction source or indication. `this@clickable` names this
         * overload's own receiver.
         */
        override fun ModifierScope.clickable(
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onClick: () -> Unit
        ): ModifierScope = with(delegate) {
            this@clickable.clickable(enabled, onClickLabel, role, onClick)
        } as ModifierScope

        // Clip
        override fun ModifierScope.clip(shape: Shape): ModifierScope = with(delegate) {
            this@clip.clip(shape)
        } as ModifierScope

        // Combined Clickable
        override fun ModifierScope.combinedClickable(
            interactionSource: MutableInteractionSource,
            indication: Indication?,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onLongClickLabel: String?,
            onLongClick: (() -> Unit)?,
            onDoubleClick: (() -> Unit)?,
            onClick: () -> Unit
        ): ModifierScope = with(delegate) {
            // Arguments are positional. onClickLabel and onLongClickLabel are both String?, and
            // onLongClick and onDoubleClick are both nullable lambdas. A swap between either pair
            // would still compile, so the order must match the delegate's parameters exactly.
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
        } as ModifierScope

        // Size modifiers
        override fun ModifierScope.defaultMinSize(minWidth: Float, minHeight: Float): ModifierScope = with(delegate) {
            this@defaultMinSize.defaultMinSize(minWidth, minHeight)
        } as ModifierScope

        override fun ModifierScope.width(width: Float): ModifierScope = with(delegate) {
            this@width.width(width)
        } as ModifierScope

        override fun ModifierScope.fillMaxWidth(fraction: Float): ModifierScope = with(delegate) {
            this@fillMaxWidth.fillMaxWidth(fraction)
        } as ModifierScope

        override fun ModifierScope.size(size: Float): ModifierScope = with(delegate) {
            this@size.size(size)
        } as ModifierScope

        // Graphics Layer
        override fun ModifierScope.graphicsLayer(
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
            shape: Shape,
            clip: Boolean,
            renderEffect: RenderEffect?,
            ambientShadowColor: Long,
            spotShadowColor: Long,
            compositingStrategy: Int
        ): ModifierScope = with(delegate) {
            // Seventeen positional arguments, most of them Float and three of them Long.
            // Reordering scale, translation or rotation values, or the two shadow colors, compiles
            // without complaint and silently changes the result.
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
        } as ModifierScope

        /**
         * Chosen over width(Float) by parameter type alone.
         */
        override fun ModifierScope.width(intrinsicSize: IntrinsicSize): ModifierScope = with(delegate) {
            this@width.width(intrinsicSize)
        } as ModifierScope

        override fun ModifierScope.height(height: Float): ModifierScope = with(delegate) {
            this@height.height(height)
        } as ModifierScope

        override fun ModifierScope.heightIn(min: Float, max: Float): ModifierScope = with(delegate) {
            this@heightIn.heightIn(min, max)
        } as ModifierScope

        // Nested Scroll
        override fun ModifierScope.nestedScroll(
            connection: NestedScrollConnection,
            dispatcher: NestedScrollDispatcher?
        ): ModifierScope = with(delegate) {
            this@nestedScroll.nestedScroll(connection, dispatcher)
        } as ModifierScope

        // Padding modifiers
        override fun ModifierScope.padding(paddingValues: PaddingValues): ModifierScope = with(delegate) {
            this@padding.padding(paddingValues)
        } as ModifierScope

        override fun ModifierScope.padding(all: Float): ModifierScope = with(delegate) {
            this@padding.padding(all)
        } as ModifierScope

        override fun ModifierScope.padding(horizontal: Float, vertical: Float): ModifierScope = with(delegate) {
            this@padding.padding(horizontal, vertical)
        } as ModifierScope

        /**
         * Values go in start, top, end, bottom order. All four are Float, so a misordering is not
         * caught by the compiler.
         */
        override fun ModifierScope.padding(start: Float, top: Float, end: Float, bottom: Float): ModifierScope = with(delegate) {
            this@padding.padding(start, top, end, bottom)
        } as ModifierScope

        override fun ModifierScope.height(intrinsicSize: IntrinsicSize): ModifierScope = with(delegate) {
            this@height.height(intrinsicSize)
        } as ModifierScope

        // Elevation with shape
        override fun ModifierScope.setElevationAndTonalBackground(elevation: Float, shape: Shape): ModifierScope = with(delegate) {
            this@setElevationAndTonalBackground.setElevationAndTonalBackground(elevation, shape)
        } as ModifierScope

        /**
         * This is not an extension, so it calls the shared delegate directly. Its result does not
         * depend on any particular chain.
         */
        override fun value(): Any = delegate.value()

        override fun ModifierScope.size(width: Float, height: Float): ModifierScope = with(delegate) {
            this@size.size(width, height)
        } as ModifierScope

        override fun ModifierScope.sizeIn(
            minWidth: Float,
            minHeight: Float,
            maxWidth: Float,
            maxHeight: Float
        ): ModifierScope = with(delegate) {
            this@sizeIn.sizeIn(minWidth, minHeight, maxWidth, maxHeight)
        } as ModifierScope

        override fun ModifierScope.testTag(tag: String): ModifierScope = with(delegate) {
            this@testTag.testTag(tag)
        } as ModifierScope

        /**
         * Keeps the receiver first and other second when combining.
         */
        override fun ModifierScope.then(other: ModifierScope): ModifierScope = with(delegate) {
            this@then.then(other)
        } as ModifierScope

        // Scroll
        override fun ModifierScope.verticalScroll(
            state: ScrollState,
            reverseScrolling: Boolean,
            flingBehavior: FlingBehavior?,
            enabled: Boolean
        ): ModifierScope = with(delegate) {
            // A null flingBehavior is passed on unchanged.
            this@verticalScroll.verticalScroll(state, reverseScrolling, flingBehavior, enabled)
        } as ModifierScope

        override fun ModifierScope.widthIn(min: Float, max: Float): ModifierScope = with(delegate) {
            this@widthIn.widthIn(min, max)
        } as ModifierScope
    }
}
