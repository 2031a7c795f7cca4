package metrics

import android.view.WindowManager

/** Sizes of the screen a window shows on. */
object ScreenMetrics {
    /** The window's width in pixels. */
    @JvmStatic
    fun getScreenWidth(windowManager: WindowManager): Int = windowManager.currentWindowMetrics.bounds.width()
}
