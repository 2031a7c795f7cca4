package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldevo.shared.common.tracking.TrackingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tracking.EventTracker
import tracking.Tracker
import kotlin.coroutines.CoroutineContext

/**
 * Base of the screen view models: state kept in the saved-state handle, the screen it tracks and
 * the tracker its events go to (handed in by its factory or given by provideTracker()).
 */
abstract class BaseViewModel2(protected val savedStateHandle: SavedStateHandle) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private val effectChannel = Channel<Any>(Channel.UNLIMITED)

    /** One-off effects for the view (navigation, closing), each delivered once. */
    val effects: Flow<Any> = effectChannel.receiveAsFlow()

    fun sendEffect(effect: Any) {
        effectChannel.trySend(effect)
    }

    fun navigate(effect: Any) = sendEffect(effect)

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

    protected fun navigationEvent(screen: TrackingScreen): NavigationEvent = createNavigationEvent(screen)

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

    /**
     * Keeps this flow's value in the saved-state handle under the key: a value saved earlier
     * replaces the initial one, and every later value is saved again.
     */
    protected fun <T> MutableStateFlow<T>.persistState(key: String): MutableStateFlow<T> {
        savedStateHandle.get<T>(key)?.let { value = it }
        val flow = this
        launch { flow.collect { savedStateHandle[key] = it } }
        return this
    }
}
