package com.teldevo.ui.screens.browser.components

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The page's side of its history: [SCRIPT], run on each loaded page, reports every
 * history.pushState/replaceState and back step (popstate) with the page's state object, which
 * reaches the [listener] on the main thread.
 */
class BrowserHistoryJsInterface(private val listener: HistoryStateListener) {

    interface HistoryStateListener {
        fun onHistoryStateChanged(historyItem: HistoryItem)
    }

    /** The state object a page keeps with a history entry; activeModal names the dialog it shows. */
    data class State(val activeModal: String?)

    data class HistoryItem(val state: State)

    private val main = Handler(Looper.getMainLooper())

    /** Called by the page with JSON.stringify(history.state); a state that is no object has no modal. */
    @JavascriptInterface
    fun onStateChanged(stateJson: String?) {
        val state = stateJson?.let { runCatching { JSONObject(it) }.getOrNull() }
        val activeModal = state?.takeUnless { it.isNull("activeModal") }?.optString("activeModal")
        main.post { listener.onHistoryStateChanged(HistoryItem(State(activeModal))) }
    }

    companion object {
        const val NAME = "AppHistory"

        val SCRIPT = """
            (function() {
              if (window.__appHistory) return;
              window.__appHistory = true;
              function report() { $NAME.onStateChanged(JSON.stringify(history.state)); }
              ['pushState', 'replaceState'].forEach(function(name) {
                var original = history[name];
                history[name] = function() { var result = original.apply(history, arguments); report(); return result; };
              });
              window.addEventListener('popstate', report);
              report();
            })();
        """.trimIndent()
    }
}
