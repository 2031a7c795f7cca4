/*
 * Rebuilds a Compose graphics layer from raw values for callers that pass primitives only. The
 * pivot Long is split into its high and low 32 bits, and each half is read back as a Float by its
 * bit pattern. The colour Longs become Color through the packed-value constructor, and the Int
 * picks a strategy. A pivot packed from 0.5f and 0.5f gives the centre.
 */
package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import com.teldevo.ui.theme.foundation.HtgShapeProvider

/**
 * Modifier.graphicsLayer from the values its arguments hold: the pivot's two fractions packed as the
 * high and low 32 bits, colours as packed Color values, the compositing strategy as its index
 * (0 auto, 1 offscreen, 2 modulate alpha).
 */
fun Modifier.graphicsLayerOfValues(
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
): Modifier = graphicsLayer(
    scaleX = scaleX,
    scaleY = scaleY,
    alpha = alpha,
    translationX = translationX,
    translationY = translationY,
    shadowElevation = shadowElevation,
    rotationX = rotationX,
    rotationY = rotationY,
    rotationZ = rotationZ,
    cameraDistance = cameraDistance,
    transformOrigin = TransformOrigin(
        Float.fromBits((transformOrigin shr 32).toInt()),
        Float.fromBits(transformOrigin.toInt())
    ),
    shape = shape.shape,
    clip = clip,
    renderEffect = renderEffect,
    ambientShadowColor = Color(ambientShadowColor.toULong()),
    spotShadowColor = Color(spotShadowColor.toULong()),
    compositingStrategy = when (compositingStrategy) {
        // Index 1 renders the layer offscreen before drawing it.
        1 -> CompositingStrategy.Offscreen
        // Index 2 applies alpha to each drawing command. Index 0, negatives and any other index
        // fall back to Auto.
        2 -> CompositingStrategy.ModulateAlpha
        else -> CompositingStrategy.Auto
    }
)
