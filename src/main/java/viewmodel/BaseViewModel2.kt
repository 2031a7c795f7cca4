package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.EventTracker
import tracking.Tracker

/**
 * Base of the screen view models: state kept in the saved-state handle, the screen it tracks and
 * the tracker its events go to (handed in by its factory or given by provideTracker()).
 */
abstract class BaseViewModel2(protected val savedStateHandle: SavedStateHandle) : ViewModel() {

    private var injectedTracker: Tracker? = null

    /** Called by the view model's factory right after construction. */
    fun injectTracker(tracker: Tracker) {
        injectedTracker = tracker
    }

    open fun provideTracker(): Tracker =
        checkNotNull(injectedTracker) { "No tracker was handed to ${javaClass.simpleName}" }

    /** The screen this view model tracks. */
    protected abstract fun navigationEvent(): NavigationEvent

    /** False for view models that stand for no screen of their own. */
    protected open fun shouldTrackScreen(): Boolean = true

    protected fun createNavigationEvent(screen: TrackingScreen, screenId: String? = null): NavigationEvent =
        NavigationEvent(screen, screenId, ::provideTracker)

    /** Structured events on this view model's screen. */
    fun events(): EventTracker = navigationEvent().events()

    /** Sends the screen view when the screen is shown, unless this view model tracks none. */
    fun trackScreenView() {
        if (shouldTrackScreen()) {
            navigationEvent().track()
        }
    }

    /**
     * Keeps the holder's value in the saved-state handle under the key: a value saved earlier
     * replaces the holder's initial one, and every later value is saved again.
     */
    protected fun <T : Any, L : MutableLiveData<T>> saveable(holder: L, key: String): L {
        savedStateHandle.get<T>(key)?.let { holder.value = it }
        val observer = Observer<T> { savedStateHandle[key] = it }
        holder.observeForever(observer)
        addCloseable { holder.removeObserver(observer) }
        return holder
    }
}
