// Stand-in for the Firebase SDK start-up (analytics and crash reporting), a service that can't be
// had here. It sends nothing anywhere: it records what the app hands it, so a test can read it.
package firebase

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

class FirebaseInteractor {
    /** The application Firebase was set up with, once initialize has run. */
    var application: Application? = null
        private set

    /** Whether collection is on: from initialize, or the app's next start, until onStop. */
    var isRunning: Boolean = false
        private set

    fun initialize(application: Application) {
        this.application = application
        isRunning = true
        // As the SDK does, it starts again each time the app comes back to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_START) isRunning = true })
    }

    fun onStop(context: Context) {
        isRunning = false
    }
}
