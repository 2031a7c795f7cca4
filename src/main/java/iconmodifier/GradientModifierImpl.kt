/*
 * A modifier factory that carries one immutable Compose Modifier and acts as both a gradient
 * modifier scope and an inspectable element. The scope's own methods re-declare the interface
 * defaults and call them through a qualified super. The general entry points, taking SizeModifier,
 * PaddingModifier or GraphicsModifiers elements, cast the element to GradientModifierScope and
 * forward to a scope method. Because those results are returned as the broader types,
 * GradientModifierScope must be a subtype of each of them. withComposeModifier builds a new
 * instance rather than changing this one, and equality depends only on the wrapped Modifier.
 */
package iconmodifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RenderEffect
import com.teldevo.ui.theme.foundation.HtgShapeProvider
import app.ui.modifier.GraphicsModifiers
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory
import app.ui.modifier.PaddingModifier
import app.ui.modifier.SizeModifier

/**
 * The default is the empty Modifier companion, so a factory built with no argument starts with no
 * modifications applied.
 */
internal class GradientModifierImpl(
    private val composeModifier: Modifier = Modifier
) : GradientModifierScope,InspectableElement {

    /**
     * The super<GradientModifierScope> qualifier chooses which supertype's default body runs.
     * Every scope override in this class follows the same pattern.
     */
    override fun applyLinearGradient(
        element: GradientModifierScope,
        startX: Float,
        endX: Float
    ): GradientModifierScope = super<GradientModifierScope>.applyLinearGradient(element, startX, endX)

    override fun applyAlpha(element: GradientModifierScope, alpha: Float): GradientModifierScope =
        super<GradientModifierScope>.applyAlpha(element, alpha)

    override fun applyBlur(element: GradientModifierScope, radius: Float): GradientModifierScope =
        super<GradientModifierScope>.applyBlur(element, radius)

    override fun applyRoundedCorners(
        element: GradientModifierScope,
        fraction: Float
    ): GradientModifierScope = super<GradientModifierScope>.applyRoundedCorners(element, fraction)

    /**
     * The seventeen values are forwarded in their declared order. Many of them are Float, and
     * transformOrigin and both shadow colours share the Long type, so swapping two of these would
     * still compile but would pass the wrong values.
     */
    override fun applyGraphicsLayer(
        element: GradientModifierScope,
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
    ): GradientModifierScope = super<GradientModifierScope>.applyGraphicsLayer(
        element,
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

    override fun applyOffsetTo(
        element: GradientModifierScope,
        offsetX: Float,
        offsetY: Float
    ): GradientModifierScope = super<GradientModifierScope>.applyOffsetTo(element, offsetX, offsetY)

    override fun applySizeRange(
        element: GradientModifierScope,
        maxWidth: Float,
        maxHeight: Float
    ): GradientModifierScope = super<GradientModifierScope>.applySizeRange(element, maxWidth, maxHeight)

    override fun applyPaddingInsets(
        element: GradientModifierScope,
        start: Float,
        top: Float,
        end: Float,
        bottom: Float
    ): GradientModifierScope = super<GradientModifierScope>.applyPaddingInsets(element, start, top, end, bottom)

    /**
     * Border insets take top, start, bottom, end, which differs from padding's start, top, end,
     * bottom. Each order is passed through unchanged.
     */
    override fun applyBorderInsets(
        element: GradientModifierScope,
        top: Float,
        start: Float,
        bottom: Float,
        end: Float
    ): GradientModifierScope = super<GradientModifierScope>.applyBorderInsets(element, top, start, bottom, end)

    override fun applyRadiusClip(
        element: GradientModifierScope,
        topStart: Float,
        topEnd: Float
    ): GradientModifierScope = super<GradientModifierScope>.applyRadiusClip(element, topStart, topEnd)

    // The general modifier entry points narrow the element to this scope and forward to the scope's versions.
    override fun applyHorizontalGradient(
        element: SizeModifier,
        startPosition: Float,
        endPosition: Float
    ): SizeModifier = applyLinearGradient(element as GradientModifierScope,startPosition,endPosition)

    /**
     * The cast throws ClassCastException if the element is not a GradientModifierScope. The same
     * holds for every entry point that narrows its element.
     */
    override fun applyOffset(element: SizeModifier, offsetX: Float, offsetY: Float): SizeModifier =
        applyOffsetTo(element as GradientModifierScope,offsetX,offsetY)

    override fun applyClip(element: SizeModifier, topStart: Float, topEnd: Float): SizeModifier =
        applyRadiusClip(element as GradientModifierScope,topStart,topEnd)

    /**
     * Returning a fresh instance leaves existing references holding their old Modifier.
     */
    override fun withComposeModifier(
        newComposeModifier: Modifier
    ): ModifierFactory =
        GradientModifierImpl(newComposeModifier)

    override fun getComposeModifier(): Modifier =
        composeModifier

    override fun applyAlphaFraction(
        element: SizeModifier,
        fraction: Float
    ): SizeModifier =
        applyAlpha(element as GradientModifierScope,fraction)

    override fun applyFourFloatEdges(element: SizeModifier, top: Float, start: Float, bottom: Float, end: Float): SizeModifier =
        applyBorderInsets(element as GradientModifierScope,top,start,bottom,end)

    override fun applyElevation(element: SizeModifier, fraction: Float): SizeModifier =
        applyRoundedCorners(element as GradientModifierScope,fraction)

    override fun applyScale(
        element: SizeModifier,
        scale: Float
    ): SizeModifier =
        applyBlur(element as GradientModifierScope,scale)

    /**
     * The padding-typed entry points narrow the element the same way, and their results satisfy
     * PaddingModifier through the scope's subtype.
     */
    override fun applySizeElement(
        element: PaddingModifier,
        maxWidth: Float,
        maxHeight: Float
    ): PaddingModifier =
        applySizeRange(element as GradientModifierScope,maxWidth,maxHeight)

    override fun applyPaddingElement(
        element: PaddingModifier,
        start: Float,
        top: Float,
        end: Float,
        bottom: Float
    ): PaddingModifier =
        applyPaddingInsets(element as GradientModifierScope,start,top,end,bottom)

    /**
     * The full graphics-layer entry point narrows the element and forwards all seventeen values in
     * order to applyGraphicsLayer.
     */
    override fun graphicsLayerFull(
        element: GraphicsModifiers,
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
    ): GraphicsModifiers =
        applyGraphicsLayer(element as GradientModifierScope,scaleX,scaleY,alpha,translationX,translationY,shadowElevation,rotationX,rotationY,rotationZ,cameraDistance,transformOrigin,shape,clip,renderEffect,ambientShadowColor,spotShadowColor,compositingStrategy)

    /**
     * Only the wrapped Modifier counts, so two factories holding equal modifiers compare equal,
     * and hashCode uses that same field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradientModifierImpl) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode(): Int {
        return composeModifier.hashCode()
    }

    override fun toString(): String {
        return "HtgGradientModifierImpl(composeModifier=$composeModifier)"
    }

    /**
     * The InspectableElement default supplies the state.
     */
    override fun getState(): Any = super<InspectableElement>.getState()
}
