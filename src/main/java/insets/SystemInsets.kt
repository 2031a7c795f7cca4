package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Tells a screen the heights of the system bars above and below it, now and on each change. */
object SystemInsets {
    fun interface Callback {
        fun onInsets(top: Int, bottom: Int)
    }

    @JvmStatic
    fun observe(root: View, callback: Callback) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            callback.onInsets(bars.top, bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }
}
