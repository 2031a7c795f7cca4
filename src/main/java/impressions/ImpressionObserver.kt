package impressions

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable

/**
 * Whether [view] shows on screen inside [container], rechecked on each scroll and layout of the
 * container; it counts only while [resumed] says the screen is in front.
 */
class ImpressionObserver(
    private val container: View,
    private val view: View,
    private val resumed: Observable<Boolean>,
) {
    fun visibility(): Observable<Boolean> =
        Observable.combineLatest(resumed, onScreen()) { isResumed, isShown -> isResumed && isShown }

    private fun onScreen(): Observable<Boolean> = Observable.create { emitter ->
        val check = { emitter.onNext(view.isShown && view.getGlobalVisibleRect(Rect())) }
        val scroll = ViewTreeObserver.OnScrollChangedListener { check() }
        val layout = ViewTreeObserver.OnGlobalLayoutListener { check() }
        container.viewTreeObserver.addOnScrollChangedListener(scroll)
        container.viewTreeObserver.addOnGlobalLayoutListener(layout)
        emitter.setCancellable {
            container.viewTreeObserver.removeOnScrollChangedListener(scroll)
            container.viewTreeObserver.removeOnGlobalLayoutListener(layout)
        }
        check()
    }
}
