package map.marker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.teldevo.feature.map.screen.MapScreen.MapScreenMarkers.MarkerType
import kotlin.math.ceil

/**
 * Draws a marker popup: a rounded box with a tip below its centre, filled in the kind's colour
 * (full when selected, dimmed and bordered otherwise), holding the price [text] (the loading
 * icon while there is none), after a heart on wish-list markers. The shadow blur gets room on
 * every side; the pin's anchor is the tip.
 */
fun MarkerPopupRenderer.pin(text: String?, type: MarkerType, isSelected: Boolean): MarkerPin {
    val values = popupProperties
    val textPaint = textPaint(type, isSelected)
    val iconPaint = iconPaint(isSelected)
    val heartWidth = if (type == MarkerType.WISH_LIST) heartBitmap.width + values.horizontalPaddingPx / 2 else 0f
    val contentWidth = heartWidth + (text?.let(textPaint::measureText) ?: loadingBitmap.width.toFloat())
    val margin = values.shadowSizePx
    val width = contentWidth + doubleHorizontalPadding + 2 * margin
    val height = totalHeight + 2 * margin
    val bitmap = Bitmap.createBitmap(ceil(width).toInt(), ceil(height).toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val box = RectF(margin, margin, width - margin, margin + textBlockHeight)
    val tipX = width / 2
    val outline = Path().apply {
        addRoundRect(box, values.cornerRadiusPx, values.cornerRadiusPx, Path.Direction.CW)
        moveTo(tipX - values.tipWidthPx / 2, box.bottom)
        lineTo(tipX, box.bottom + values.tipHeightPx)
        lineTo(tipX + values.tipWidthPx / 2, box.bottom)
        close()
    }
    canvas.drawPath(outline, shadowPaint(type, isSelected))
    if (!isSelected) canvas.drawPath(outline, borderPaint)

    var x = box.left + values.horizontalPaddingPx
    if (heartWidth > 0) {
        canvas.drawBitmap(heartBitmap, x, margin + heartTop, iconPaint)
        x += heartWidth
    }
    if (text == null) {
        canvas.drawBitmap(loadingBitmap, x, box.centerY() - loadingBitmap.height / 2f, iconPaint)
    } else {
        val metrics = textPaint.fontMetrics
        canvas.drawText(text, x, box.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint)
    }
    return MarkerPin(bitmap, anchorV = (box.bottom + values.tipHeightPx) / height)
}
