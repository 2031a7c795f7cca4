/*
 * Collects helpers that each add one Compose modifier to the element passed in: a horizontal fade
 * mask, alpha, blur, rounded or top-corner clips, a full graphics layer, an offset, size caps and
 * padding. It also declares abstract entry points for elements typed only by one of their parts.
 * The helpers act on their element argument through updateComposeModifier, not on the receiver,
 * and implementations supply only the two modifier accessors. Each call adds after the earlier
 * ones, so call order shapes the result, as in any Compose chain: clip then padding differs from
 * padding then clip.
 */
package iconmodifier

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.ui.modifier.GraphicsModifiers
import app.ui.modifier.graphicsLayerOfValues
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory
import app.ui.modifier.PaddingModifier
import app.ui.modifier.SizeModifier
import app.ui.modifier.updateComposeModifier
import com.teldevo.ui.theme.foundation.HtgShapeProvider

/**
 * A modifier holder for gradient-masked content (see [GradientModifierImpl]). Sizes come as the
 * dp values of Dp, colours as the packed values of Color; each apply* appends one Compose modifier
 * to [element]'s chain and returns the element rebuilt around it.
 */
interface GradientModifierScope : SizeModifier, PaddingModifier, GraphicsModifiers, InspectableElement {

    /**
     * The chain built so far; currentModifier reads exactly this.
     */
    fun getComposeModifier(): Modifier

    /**
     * Wraps a finished chain in a new factory; withModifier returns exactly what this returns.
     */
    fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory

    /**
     * These two ModifierFactory members only forward to the pair above, so an implementation never
     * overrides them separately and both views of the chain stay in step.
     */
    override fun currentModifier(): Modifier = getComposeModifier()

    override fun withModifier(newComposeModifier: Modifier): ModifierFactory = withComposeModifier(newComposeModifier)

    /** The content fades out from [startX] (fully shown) to [endX] (gone), both in pixels from its left edge. */
    fun applyLinearGradient(element: GradientModifierScope, startX: Float, endX: Float): GradientModifierScope =
        element.updateComposeModifier {
            // Offscreen compositing draws the content into its own layer first; without it the
            // DstIn rectangle would blend with whatever lies behind and cut through it, instead of
            // fading only this content.
            graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
                // The content must be in the layer before the mask, since DstIn masks what is
                // already drawn.
                drawContent()
                // DstIn keeps the content scaled by the brush's alpha over the whole draw area.
                // With startX 0 and endX 100, a pixel at x 50 keeps about half its alpha. The
                // gradient clamps, so pixels left of startX stay whole and those right of endX
                // vanish.
                drawRect(Brush.horizontalGradient(listOf(Color.Black, Color.Transparent), startX, endX), blendMode = BlendMode.DstIn)
            }
        }

    /**
     * Values run from 0 to 1; 1 leaves the content as it is.
     */
    fun applyAlpha(element: GradientModifierScope, alpha: Float): GradientModifierScope =
        element.updateComposeModifier { alpha(alpha) }

    /**
     * The radius is read as dp, so 4f blurs by 4 dp at every density.
     */
    fun applyBlur(element: GradientModifierScope, radius: Float): GradientModifierScope =
        element.updateComposeModifier { blur(radius.dp) }

    /** Clips to rounded corners of [fraction] of the shorter side (0.5 gives a pill). */
    fun applyRoundedCorners(element: GradientModifierScope, fraction: Float): GradientModifierScope =
        element.updateComposeModifier { clip(RoundedCornerShape(percent = (fraction * 100).toInt())) }

    /**
     * Every value goes straight to graphicsLayerOfValues in declaration order. Ten Floats stand in
     * a row, so swapping two at a call site still compiles and silently changes the transform.
     * transformOrigin and both shadow colours arrive packed as Longs, and compositingStrategy as
     * an Int.
     */
    fun applyGraphicsLayer(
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
    ): GradientModifierScope = element.updateComposeModifier {
        graphicsLayerOfValues(
            scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ,
            cameraDistance, transformOrigin, shape, clip, renderEffect, ambientShadowColor, spotShadowColor,
            compositingStrategy
        )
    }

    /**
     * The offset moves where the content is drawn without changing its measured size, so its
     * neighbours keep their place.
     */
    fun applyOffsetTo(element: GradientModifierScope, offsetX: Float, offsetY: Float): GradientModifierScope =
        element.updateComposeModifier { offset(offsetX.dp, offsetY.dp) }

    /**
     * Only maxima are set: content smaller than maxWidth by maxHeight keeps its own size, and
     * larger content is held to them.
     */
    fun applySizeRange(element: GradientModifierScope, maxWidth: Float, maxHeight: Float): GradientModifierScope =
        element.updateComposeModifier { sizeIn(maxWidth = maxWidth.dp, maxHeight = maxHeight.dp) }

    /**
     * start and end follow layout direction, so they swap sides in right-to-left layouts.
     */
    fun applyPaddingInsets(
        element: GradientModifierScope,
        start: Float,
        top: Float,
        end: Float,
        bottom: Float
    ): GradientModifierScope = element.updateComposeModifier { padding(start.dp, top.dp, end.dp, bottom.dp) }

    /** The same insets as [applyPaddingInsets], edges in top, start, bottom, end order. */
    fun applyBorderInsets(
        element: GradientModifierScope,
        top: Float,
        start: Float,
        bottom: Float,
        end: Float
    ): GradientModifierScope = element.updateComposeModifier { padding(start.dp, top.dp, end.dp, bottom.dp) }

    /** Clips the top corners to these radii. */
    fun applyRadiusClip(element: GradientModifierScope, topStart: Float, topEnd: Float): GradientModifierScope =
        element.updateComposeModifier { clip(RoundedCornerShape(topStart = topStart.dp, topEnd = topEnd.dp)) }

    // The general entry points, for elements typed by their size, padding or graphics part.

    fun applyHorizontalGradient(element: SizeModifier, startPosition: Float, endPosition: Float): SizeModifier

    fun applyOffset(element: SizeModifier, offsetX: Float, offsetY: Float): SizeModifier

    fun applyClip(element: SizeModifier, topStart: Float, topEnd: Float): SizeModifier

    fun applyAlphaFraction(element: SizeModifier, fraction: Float): SizeModifier

    /**
     * Edges come in top, start, bottom, end order, as in applyBorderInsets and unlike
     * applyPaddingElement's start, top, end, bottom; positional callers must keep each order.
     */
    fun applyFourFloatEdges(element: SizeModifier, top: Float, start: Float, bottom: Float, end: Float): SizeModifier

    fun applyElevation(element: SizeModifier, fraction: Float): SizeModifier

    fun applyScale(element: SizeModifier, scale: Float): SizeModifier

    fun applySizeElement(element: PaddingModifier, maxWidth: Float, maxHeight: Float): PaddingModifier

    fun applyPaddingElement(element: PaddingModifier, start: Float, top: Float, end: Float, bottom: Float): PaddingModifier

    /**
     * Takes the same seventeen values, in the same order, as applyGraphicsLayer, for elements
     * typed only by their graphics part.
     */
    fun graphicsLayerFull(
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
    ): GraphicsModifiers
}
