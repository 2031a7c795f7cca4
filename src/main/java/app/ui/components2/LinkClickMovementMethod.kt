/*
 * Intercepts the end of a touch on a TextView, finds a URL span under the touched character and
 * offers its URL to onLinkClick before standard link handling runs.
 */
package app.ui.components2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * [MovementMethod] implementation that allows detecting clicks on links in text.
 */
internal class LinkClickMovementMethod(private val onLinkClick: (String) -> Boolean) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Shifts the touch into layout space by removing padding and adding scroll, e.g. x 120
            // with left padding 20 and scrollX 0 gives 100.
            val x = event.x.toInt().minus(widget.totalPaddingLeft).plus(widget.scrollX)
            val y = event.y.toInt().minus(widget.totalPaddingTop).plus(widget.scrollY)
            val line = widget.layout.getLineForVertical(y)
            val off = widget.layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(off, off, URLSpan::class.java)
            if (links.isNotEmpty()) {
                // Only the first span is used; a false from onLinkClick passes the event back to
                // LinkMovementMethod.
                return links.first().url.run { if (!onLinkClick(this)) super.onTouchEvent(widget, buffer, event) else true }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
