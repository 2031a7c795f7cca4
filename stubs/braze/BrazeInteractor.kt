// Stand-in for the Braze SDK (customer messaging: in-app messages, push, location), a service that
// can't be had here. It sends nothing anywhere: it records what the app hands it, so a test can read it.
package braze

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.RemoteMessage

class BrazeInteractor {
    /** The application Braze was started with, once initialize has run. */
    var application: Application? = null
        private set

    /** What setUpLocation was given: the application and the app's location request helper. */
    var locationSetUp: Pair<Application, Any>? = null
        private set

    /** Every token handed over, oldest first. */
    val tokens: List<String> get() = tokenList

    /** Every push message handed over, oldest first. */
    val remoteMessages: List<RemoteMessage> get() = messageList

    /** Whether the session is running: from initialize, or the app's next start, until onStop. */
    var isRunning: Boolean = false
        private set

    private val tokenList = mutableListOf<String>()
    private val messageList = mutableListOf<RemoteMessage>()

    fun initialize(application: Application) {
        this.application = application
        isRunning = true
        // As the SDK does, it starts again each time the app comes back to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_START) isRunning = true })
    }

    fun setUpLocation(application: Application, locationRequestHelper: Any) {
        locationSetUp = application to locationRequestHelper
    }

    fun updateToken(context: Context, token: String) {
        tokenList += token
    }

    fun handleRemoteMessage(context: Context, remoteMessage: RemoteMessage) {
        messageList += remoteMessage
    }

    fun onStop() {
        isRunning = false
    }
}
