// Stand-in for the AppsFlyer SDK (install attribution), a service that can't be had here. It sends
// nothing anywhere: it records what the app hands it, so a test can read it.
package appsflyer

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope

class AppsFlyerInteractor {
    /** The application AppsFlyer was set up with, once initialize has run. */
    var application: Application? = null
        private set

    /** The scope the tracking was started in, until onStop. */
    var startedIn: CoroutineScope? = null
        private set

    /** Every token handed over, oldest first. */
    val tokens: List<String> get() = tokenList

    private val tokenList = mutableListOf<String>()

    fun initialize(application: Application) {
        this.application = application
    }

    fun start(scope: CoroutineScope) {
        startedIn = scope
    }

    fun updateToken(context: Context, token: String) {
        tokenList += token
    }

    fun onStop(context: Context) {
        startedIn = null
    }
}
