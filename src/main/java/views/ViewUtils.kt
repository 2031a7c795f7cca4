package views

import android.view.View

/** Small view helpers the screens share. */
object ViewUtils {
    /** Pads the view's top by the system bar inset, so its content stays below the bar. */
    @JvmStatic
    fun applyTopInset(view: View, top: Int) = setTop(view, top)

    /**
     * Lifts the view while its list is scrolled: the elevation grows with the scroll offset up to
     * [maxElevationDp] and is back to none at the top.
     */
    @JvmStatic
    fun elevateOnScroll(view: View, scrollOffset: Int, maxElevationDp: Int) {
        view.elevation = minOf(scrollOffset.toFloat(), maxElevationDp * view.resources.displayMetrics.density)
    }
}

/** Sets the view's top padding to the inset, keeping the other sides. */
fun setTop(view: View, inset: Int) {
    view.setPadding(view.paddingLeft, inset, view.paddingRight, view.paddingBottom)
}

/** Sets the view's bottom padding to the inset, keeping the other sides. */
fun setBottom(view: View, inset: Int) {
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, inset)
}
