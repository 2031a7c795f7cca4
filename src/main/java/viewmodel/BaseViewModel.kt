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
import tracking.EventTracker
import tracking.Tracker
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.coroutines.CoroutineContext

/**
 * Base of the screens that take user events and answer with state and effects. Its coroutines
 * live as long as the view model; its state flows can be kept in the saved-state handle.
 *
 * The tracker is either the program's Tracker or the screen's NavigationEvent (a tracker bound to
 * its screen); in the latter case the program's tracker is handed in by injectTracker(). A view
 * model names the screen it tracks under one of the screen properties below.
 */
abstract class BaseViewModel(protected val savedStateHandle: SavedStateHandle) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val scope: CoroutineScope
        get() = this

    fun coroutineScope(): CoroutineScope = this

    abstract val tracker: Tracker

    private var injectedTracker: Tracker? = null

    /** Called by the view model's host right after construction. */
    fun injectTracker(tracker: Tracker) {
        injectedTracker = tracker
    }

    /** The program's tracker: the one handed in, else the view model's own. */
    fun provideTracker(): Tracker =
        injectedTracker ?: tracker.takeIf { it !is NavigationEvent }
            ?: error("No tracker was handed to ${javaClass.simpleName}")

    /** Structured events, on the screen chosen with forScreen(...). */
    val trackingEvents: EventTracker
        get() = provideTracker().events()

    val eventTracker: EventTracker
        get() = trackingEvents

    protected open val screenTracking: NavigationEvent? = null
    protected open val trackingScreen: NavigationEvent? = null
    protected open val trackingScreenSource: NavigationEvent? = null
    protected open val screenTracker: NavigationEvent? = null
    protected open val tracking: NavigationEvent? = null
    protected open val navigationEvent: NavigationEvent? = null

    /** The screen this view model tracks; its view is sent by trackScreenView(). */
    open val trackingContext: NavigationEvent
        get() = checkNotNull(
            screenTracking ?: trackingScreen ?: trackingScreenSource ?: screenTracker ?: tracking
                ?: navigationEvent ?: tracker as? NavigationEvent,
        ) { "${javaClass.simpleName} names no screen" }

    /** True while an update the view waits for is still on its way. */
    open val hasPendingUpdate: Boolean = false

    open fun isLoadingState(): Boolean = false

    private val effectChannel = Channel<Any>(Channel.UNLIMITED)

    /** One-off effects for the view (navigation, closing), each delivered once. */
    val effects: Flow<Any> = effectChannel.receiveAsFlow()

    /**
     * Called by the view for each user event. Actions common to all screens (back, close) go on
     * to handleAction() after the screen's own handling.
     */
    open fun onEvent(event: ViewEvent) {
        handleEvent(event)
        if (event is ViewAction) handleAction(event)
    }

    fun onAction(action: ViewEvent) = onEvent(action)

    open fun handleEvent(event: ViewEvent) {}

    /** Hands the action to the view, which closes the screen on back or close. */
    open fun handleAction(event: ViewAction) {
        sendEffect(event)
    }

    fun sendEffect(effect: Any) {
        effectChannel.trySend(effect)
    }

    fun emitEffect(effect: Any) = sendEffect(effect)

    fun navigate(effect: Any) = sendEffect(effect)

    fun postEvent(effect: Any) = sendEffect(effect)

    fun emitRoute(effect: Any) = sendEffect(effect)

    fun sendCommand(effect: Any) = sendEffect(effect)

    fun trackScreenView() {
        trackingContext.track()
    }

    protected fun createNavigationEvent(screen: TrackingScreen, screenId: String? = null): NavigationEvent =
        NavigationEvent(screen, screenId, ::provideTracker)

    protected fun createScreenTracking(screen: TrackingScreen, screenId: String? = null) = createNavigationEvent(screen, screenId)

    protected fun createTrackingScreenSource(screen: TrackingScreen, screenId: String?) = createNavigationEvent(screen, screenId)

    protected fun createScreenTracker(screen: TrackingScreen) = createNavigationEvent(screen)

    protected fun createTracker(screen: TrackingScreen) = createNavigationEvent(screen)

    protected fun trackScreen(screen: TrackingScreen) = createNavigationEvent(screen)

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

    protected fun <T, F : MutableStateFlow<T>> withSavedState(flow: F, key: String): F = flow.also { it.saveable(key) }

    protected fun <T, F : MutableStateFlow<T>> saveState(flow: F, key: String): F = withSavedState(flow, key)

    protected fun <T, F : MutableStateFlow<T>> savedStateFlow(flow: F, key: String): F = withSavedState(flow, key)

    protected fun <T, F : MutableStateFlow<T>> saveInState(flow: F, key: String): F = withSavedState(flow, key)

    protected fun <T> persistInSavedState(flow: MutableStateFlow<T>, key: String): MutableStateFlow<T> = flow.saveable(key)

    protected fun <T> MutableStateFlow<T>.toPersisted(key: String): MutableStateFlow<T> = saveable(key)

    /** A state flow kept in the saved-state handle under the name of the property it is held in. */
    protected fun <T> saveStateDelegate(initialValue: T) =
        PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, MutableStateFlow<T>>> { _, property ->
            val flow = MutableStateFlow(initialValue).saveable(property.name)
            ReadOnlyProperty { _, _ -> flow }
        }

    override fun onCleared() {
        onClear()
        onDispose()
        onCleanup()
        onScreenClosed()
    }

    /** Releases what the view model holds when it is cleared. */
    protected open fun onClear() {}

    protected open fun onDispose() {}

    protected open fun onCleanup() {}

    protected open fun onScreenClosed() {}

    /** Actions that every screen knows; the view acts on them once the screen has seen them. */
    sealed class ViewAction : ViewEvent() {
        data object Back : ViewAction()
        data object BackPressed : ViewAction()
        data object Close : ViewAction()
        data object Dismiss : ViewAction()
        data object OpenResultMap : ViewAction()
    }
}

/** Actions of the compose screens under their common names. */
sealed class CommonAction : BaseViewModel.ViewAction() {
    sealed class Navigation : CommonAction() {
        data object NavigateBack : Navigation()
    }
}
