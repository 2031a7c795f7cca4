package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldevo.shared.common.tracking.TrackingScreen
import errors.ErrorCategory
import errors.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tracking.EventTracker
import tracking.Tracker
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * Base of the screen view models: state kept in the saved-state handle, the screen it tracks and
 * the tracker its events go to (handed in by its factory or host, or given by the view model).
 * A view model names the screen it tracks under one of the screen members below.
 */
abstract class BaseViewModel2(protected val savedStateHandle: SavedStateHandle) : ViewModel(), CoroutineScope {

    /** A launch in this scope that fails is reported, as in [launchCatching], instead of thrown. */
    private val reportFailure = CoroutineExceptionHandler { _, e -> ErrorReporter.report(e, ErrorCategory("ui")) }

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext + reportFailure

    private val effectChannel = Channel<Any>(Channel.UNLIMITED)

    /** One-off effects for the view (navigation, closing), each delivered once. */
    val effects: Flow<Any> = effectChannel.receiveAsFlow()

    fun sendEffect(effect: Any) {
        effectChannel.trySend(effect)
    }

    fun navigate(effect: Any) = sendEffect(effect)

    fun emitEffect(effect: Any) = sendEffect(effect)

    fun sendEvent(effect: Any) = sendEffect(effect)

    protected fun Any.navigateToRoute() = sendEffect(this)

    private var injectedTracker: Tracker? = null

    /** Called by the view model's factory or host right after construction. */
    fun injectTracker(tracker: Tracker) {
        injectedTracker = tracker
    }

    open val tracker: Tracker
        get() = checkNotNull(injectedTracker) { "No tracker was handed to ${javaClass.simpleName}" }

    open fun provideTracker(): Tracker = tracker

    open fun tracker(): Tracker = provideTracker()

    fun tracking(): Tracker = tracker()

    protected open val navigationEvent: NavigationEvent? = null
    protected open val screenTracking: NavigationEvent? = null
    protected open val trackingScreen: NavigationEvent? = null
    protected open fun trackingEvent(): NavigationEvent? = null
    protected open fun trackingScreen(): NavigationEvent? = null
    protected open fun getScreenInfo(): NavigationEvent? = null
    protected open fun trackingInfo(): NavigationEvent? = null

    /** The screen this view model tracks, or null for one that stands for no screen. */
    private fun trackedScreen(): NavigationEvent? =
        navigationEvent ?: screenTracking ?: trackingScreen ?: trackingEvent() ?: trackingScreen()
            ?: getScreenInfo() ?: trackingInfo()

    /** The screen this view model tracks. */
    protected open fun navigationEvent(): NavigationEvent =
        checkNotNull(trackedScreen()) { "${javaClass.simpleName} names no screen" }

    val screenTracker: NavigationEvent
        get() = navigationEvent()

    /** False for view models that stand for no screen of their own. */
    protected open fun shouldTrackScreen(): Boolean = true

    /** True once the view has taken the navigation this view model asked for. */
    open fun isNavigationHandled(): Boolean = false

    protected fun createNavigationEvent(screen: TrackingScreen, screenId: String? = null): NavigationEvent =
        NavigationEvent(screen, screenId) { tracker() }

    protected fun navigationEvent(screen: TrackingScreen) = createNavigationEvent(screen)
    protected fun trackingScreen(screen: TrackingScreen) = createNavigationEvent(screen)
    protected fun trackingFor(screen: TrackingScreen) = createNavigationEvent(screen)
    protected fun screenEvent(screen: TrackingScreen) = createNavigationEvent(screen)
    protected fun projectScreenInfo(screen: TrackingScreen) = createNavigationEvent(screen)
    protected fun createTrackingInfo(screen: TrackingScreen) = createNavigationEvent(screen)
    protected fun createTrackingScreen(screen: TrackingScreen) = createNavigationEvent(screen)
    protected fun createScreenTracking(screen: TrackingScreen) = createNavigationEvent(screen)
    protected fun TrackingScreen.createNavigationEvent() = createNavigationEvent(this)
    protected fun TrackingScreen.createNavigation() = createNavigationEvent(this)

    /** Structured events on this view model's screen. */
    fun events(): EventTracker = navigationEvent().events()

    /** Structured events, on the screen chosen with screen(...). */
    fun comparisonEvent(): EventTracker = tracker().events()

    /** Sends the screen view when the screen is shown, unless this view model tracks none. */
    fun trackScreenView() {
        if (shouldTrackScreen()) {
            trackedScreen()?.track() ?: navigationEvent().track()
        }
    }

    /** Runs the block in this view model's scope; a failure is reported and handed to the view as an effect (to show it) instead of thrown. */
    fun launchCatching(block: suspend CoroutineScope.() -> Unit): Job = launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e, ErrorCategory("ui"))
            sendEffect(e)
        }
    }

    fun launchWithErrorHandling(block: suspend CoroutineScope.() -> Unit): Job = launchCatching(block)

    private val jobs = mutableListOf<Job>()

    /** Keeps the job so that it ends with the view model's state, finished jobs dropped. */
    fun addJob(job: Job) {
        jobs.removeAll { it.isCompleted }
        jobs.add(job)
    }

    override fun onCleared() {
        jobs.forEach { it.cancel() }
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

    @JvmName("persistStateOf")
    protected fun <T, F : MutableStateFlow<T>> persistState(flow: F, key: String): F = flow.also { it.persistState(key) }
    protected fun <T, F : MutableStateFlow<T>> persistedState(flow: F, key: String): F = persistState(flow, key)
    protected fun <T, F : MutableStateFlow<T>> saveState(flow: F, key: String): F = persistState(flow, key)
    protected fun <T, F : MutableStateFlow<T>> withSavedState(flow: F, key: String): F = persistState(flow, key)
    protected fun <T, F : MutableStateFlow<T>> savedStateOf(flow: F, key: String): F = persistState(flow, key)
    protected fun <T, F : MutableStateFlow<T>> savedState(flow: F, key: String): F = persistState(flow, key)
    protected fun <T, F : MutableStateFlow<T>> stateFlow(flow: F, key: String): F = persistState(flow, key)
    protected fun <T, F : MutableStateFlow<T>> createStateHolder(flow: F, key: String): F = persistState(flow, key)
    protected fun <T, F : MutableStateFlow<T>> registerSavedState(flow: F, key: String): F = persistState(flow, key)

    /** A value held by the view model; onChange runs after each assignment. */
    protected fun <T> valueState(initial: T, onChange: () -> Unit = {}): ReadWriteProperty<Any?, T> =
        Delegates.observable(initial) { _, _, _ -> onChange() }

    protected fun <T> listState(initial: List<T>, onChange: () -> Unit = {}): ReadWriteProperty<Any?, List<T>> =
        valueState(initial, onChange)
}
