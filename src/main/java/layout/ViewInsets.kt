package layout

import android.view.View
import views.setBottom
import views.setTop

/** Pads views by the system bar insets, so their content stays clear of the bars. */
object ViewInsets {
    @JvmStatic
    fun applyTopInset(view: View, inset: Int) = setTop(view, inset)

    @JvmStatic
    fun applyBottomInset(view: View, inset: Int) = setBottom(view, inset)
}
