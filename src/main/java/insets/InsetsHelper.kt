package insets

import android.view.View

/** The system bar insets of a screen's root view, for the screens that take them as a Callback. */
object InsetsHelper {
    interface Callback {
        fun onInsetsChanged(top: Int, bottom: Int)
    }

    @JvmStatic
    fun attach(root: View, callback: Callback) = SystemInsets.observe(root) { top, bottom -> callback.onInsetsChanged(top, bottom) }
}
