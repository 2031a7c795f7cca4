package viewmodel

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
import tracking.Tracker
import kotlin.coroutines.CoroutineContext

/**
 * Base of the screens that take user events and answer with state and effects. Its coroutines
 * live as long as the view model; its state flows can be kept in the saved-state handle.
 */
abstract class BaseViewModel(protected val savedStateHandle: SavedStateHandle) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    abstract val tracker: Tracker

    /** The screen this view model tracks; its view is sent by trackScreenView(). */
    protected open val screenTracking: NavigationEvent? = null

    private val effectChannel = Channel<Any>(Channel.UNLIMITED)

    /** One-off effects for the view (navigation, closing), each delivered once. */
    val effects: Flow<Any> = effectChannel.receiveAsFlow()

    /** Called by the view for each user event. */
    open fun onEvent(event: ViewEvent) = handleEvent(event)

    open fun handleEvent(event: ViewEvent) {}

    fun sendEffect(effect: Any) {
        effectChannel.trySend(effect)
    }

    fun emitEffect(effect: Any) = sendEffect(effect)

    fun navigate(effect: Any) = sendEffect(effect)

    fun trackScreenView() {
        screenTracking?.track()
    }

    protected fun createNavigationEvent(screen: TrackingScreen, screenId: String? = null): NavigationEvent =
        NavigationEvent(screen, screenId) { tracker }

    protected fun createScreenTracking(screen: TrackingScreen, screenId: String? = null): NavigationEvent =
        createNavigationEvent(screen, screenId)

    protected fun TrackingScreen.toTracking(): NavigationEvent = createNavigationEvent(this)

    /**
     * Keeps this flow's value in the saved-state handle under the key: a value saved earlier
     * replaces the initial one, and every later value is saved again.
     */
    protected fun <T> MutableStateFlow<T>.saveable(key: String): MutableStateFlow<T> {
        savedStateHandle.get<T>(key)?.let { value = it }
        val flow = this
        launch { flow.collect { savedStateHandle[key] = it } }
        return this
    }

    protected fun <T> persistInSavedState(flow: MutableStateFlow<T>, key: String): MutableStateFlow<T> = flow.saveable(key)
}
