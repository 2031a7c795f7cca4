package columns

import android.content.Context

/**
 * How many columns of cards fit the screen's width when no card may be wider than [maxWidth]
 * pixels: at least one.
 */
fun Context.recalculateColumnCount(maxWidth: Int): Int {
    val screenWidth = resources.displayMetrics.widthPixels
    return maxOf(1, (screenWidth + maxWidth - 1) / maxWidth)
}
