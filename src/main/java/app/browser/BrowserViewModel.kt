/*
 * Backs a browser screen with observable state for data binding: the last load error, a loading
 * flag and whether a modal is active. The web view layer reports its events through onLoadError,
 * onPageLoaded, onUrlChanged and the history-state callback, and each of these updates one field.
 * Back and up both request NavigateBack. Construction makes sure the tracking screen has a
 * non-blank screen id.
 */
package app.browser

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.ui.screens.browser.components.BrowserHistoryJsInterface
import links.BrowserLink
import navigation.NavigateBack
import presenter.BasePresenter
import reporting.ErrorReporter
import screenids.ScreenIds
import tracking.Tracker

class BrowserViewModel(
    tracker: Tracker,
    val browserLink: BrowserLink,
    private val trackingScreen: TrackingScreen
) : BasePresenter(tracker), BrowserHistoryJsInterface.HistoryStateListener {
    /**
     * Holds the most recent load failure and stays null until onLoadError runs; a later failure
     * replaces the earlier one.
     */
    @JvmField
    val loadError = ObservableField<IllegalArgumentException>()
    /**
     * Starts true and is only cleared by onPageLoaded; nothing in this class sets it back to true.
     */
    @JvmField
    val loading = ObservableBoolean(true)
    @JvmField
    val hasActiveModal = ObservableBoolean(false)
    private val currentUrl = ObservableField<String>()

    /**
     * A fresh id is generated only when the existing one is null or blank, so an id that was
     * already set is kept.
     */
    init {
        val screenId = trackingScreen.screenId
        if (screenId.isNullOrBlank()) {
            trackingScreen.screenId = ScreenIds.generate()
        }
    }

    override fun getTrackingScreen(): TrackingScreen = trackingScreen

    /**
     * Returning true marks the back press as handled once NavigateBack has been requested.
     */
    override fun onBackPressed(): Boolean {
        navigate(NavigateBack())
        return true
    }

    /**
     * Builds an exception that names the failed URL, reports it under the web view error category,
     * then publishes it through loadError for bound views.
     */
    fun onLoadError(url: String) {
        val errorMessage = ("WebView failed to load the requested URL (" + url + ").")
        val error = IllegalArgumentException(errorMessage)
        ErrorReporter.reportError(error, AppErrorCategory.webView())
        loadError.set(error)
    }

    fun onPageLoaded() {
        loading.set(false)
    }

    fun onUrlChanged(url: String) {
        currentUrl.set(url)
    }

    override fun onNavigateUp(): Boolean {
        navigate(NavigateBack())
        return true
    }

    /**
     * A modal counts as active when activeModal is neither null nor empty, since TextUtils.isEmpty
     * treats both as empty; for example, "" clears the flag.
     */
    override fun onHistoryStateChanged(historyItem: BrowserHistoryJsInterface.HistoryItem) {
        hasActiveModal.set(!TextUtils.isEmpty(historyItem.state.activeModal))
    }
}
