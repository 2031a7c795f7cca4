/*
 * Builds, once per Values snapshot, the paints, icon bitmaps and derived sizes that popup drawing
 * code reads. Text and shadow paints are copies of one base paint that differ only in color.
 * textPaint(), shadowPaint() and iconPaint() pick among them by marker type and selection state.
 * Heights derive from padding, line height and tip height, and the heart's top offset is computed
 * from them.
 */
package map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.ui.components2.NotchedShape
import com.teldevo.feature.map.screen.MapScreen.MapScreenMarkers.MarkerType

class MarkerPopupRenderer(
    val popupProperties: MapMarkerPopupProperties.Values,
    context: Context,
) {
    /**
     * The base paint carries the shared size and typeface. It is never returned by textPaint(),
     * which hands out only the colored copies below.
     */
    private val textPaint = Paint().apply {
        textSize = popupProperties.fontSizePx
        typeface = popupProperties.typeface
        isElegantTextHeight = true
    }
    /**
     * Paint(Paint) copies all settings, so each copy keeps the base size and typeface and changes
     * only its color.
     */
    private val mainTextPaint = Paint(textPaint).apply { color = popupProperties.colors.mainText }
    private val mainTextDimPaint = Paint(textPaint).apply { color = popupProperties.colors.mainTextDim }
    private val altTextPaint = Paint(textPaint).apply { color = popupProperties.colors.altText }
    private val altTextDimPaint = Paint(textPaint).apply { color = popupProperties.colors.altTextDim }
    private val wishTextPaint = Paint(textPaint).apply { color = popupProperties.colors.wishText }
    private val wishTextDimPaint = Paint(textPaint).apply { color = popupProperties.colors.wishTextDim }
    /**
     * The shadow has zero offset, so it spreads evenly around the shape. Copies below change the
     * fill color but keep this shadow layer's color.
     */
    private val shadowPaint = Paint().apply {
        setShadowLayer(
            popupProperties.shadowSizePx,
            0f,
            0f,
            popupProperties.colors.shadow,
        )
    }
    private val mainShadowPaint = Paint(shadowPaint).apply { color = popupProperties.colors.mainShadow }
    private val mainShadowDimPaint = Paint(shadowPaint).apply {
        color = popupProperties.colors.mainShadowDim
    }
    private val altShadowPaint = Paint(shadowPaint).apply { color = popupProperties.colors.altShadow }
    private val altShadowDimPaint = Paint(shadowPaint).apply { color = popupProperties.colors.altShadowDim }
    private val wishShadowPaint = Paint(shadowPaint).apply { color = popupProperties.colors.wishShadow }
    private val wishShadowDimPaint = Paint(shadowPaint).apply {
        color = popupProperties.colors.wishShadowDim
    }
    private val iconPaint = Paint().apply { color = popupProperties.colors.icon }
    private val iconDimPaint = Paint().apply { color = popupProperties.colors.iconDim }
    /**
     * A stroke paint, so the border is drawn as an outline of width unselectedBorderSizePx rather
     * than filled.
     */
    val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = popupProperties.colors.border
        strokeWidth = popupProperties.unselectedBorderSizePx
    }
    val cornerRadii = NotchedShape()

    val textSize = textPaint.textSize

    // Half of the extra line height above the font size, applied above and below the text
    private val halfLeading = (popupProperties.lineHeightPx - popupProperties.fontSizePx) / 2f
    val textBlockHeight =
        popupProperties.verticalPaddingPx * 2 + textSize + halfLeading * 2
    val totalHeight = textBlockHeight + popupProperties.tipHeightPx

    val doubleHorizontalPadding = popupProperties.horizontalPaddingPx * 2
    val doubleCornerRadius = popupProperties.cornerRadiusPx * 2

    private val heartSize = popupProperties.wishListedHeartSizePx
    /**
     * The drawable must exist, since !! throws otherwise. The size is truncated to whole pixels,
     * so 30.9 becomes 30. ALPHA_8 keeps only alpha, so drawing the bitmap with iconPaint tints it
     * with that paint's color.
     */
    val heartBitmap = ContextCompat.getDrawable(
        context,
        popupProperties.wishListedHeartResId,
    )!!.toBitmap(
        heartSize.toInt(),
        heartSize.toInt(),
        Bitmap.Config.ALPHA_8,
    )
    /**
     * This equals textBlockHeight / 2 - heartSize / 2, which centers the heart in the body above
     * the tip. With the numbers above and a 24px heart, it gives 28 - 12 = 16.
     */
    val heartTop = (totalHeight - popupProperties.tipHeightPx) / 2f - heartSize / 2f

    val loadingBitmap = ContextCompat.getDrawable(
        context,
        popupProperties.loadingIconResId,
    )!!.toBitmap(
        popupProperties.loadingIconSizePx.toInt(),
        popupProperties.loadingIconSizePx.toInt(),
        Bitmap.Config.ALPHA_8,
    )

    /**
     * The when has no else branch, so each MarkerType needs its own case. Selected markers get the
     * full-color paint and others the dim one.
     */
    fun shadowPaint(type: MarkerType, isSelected: Boolean) =
        when (type) {
            MarkerType.MAIN -> if (isSelected) mainShadowPaint else mainShadowDimPaint
            MarkerType.ALTERNATIVE -> if (isSelected) altShadowPaint else altShadowDimPaint
            MarkerType.WISH_LIST -> if (isSelected) wishShadowPaint else wishShadowDimPaint
        }

    fun textPaint(type: MarkerType, isSelected: Boolean) =
        when (type) {
            MarkerType.MAIN -> if (isSelected) mainTextPaint else mainTextDimPaint
            MarkerType.ALTERNATIVE -> if (isSelected) altTextPaint else altTextDimPaint
            MarkerType.WISH_LIST -> if (isSelected) wishTextPaint else wishTextDimPaint
        }

    fun iconPaint(isSelected: Boolean) = if (isSelected) iconPaint else iconDimPaint
}
