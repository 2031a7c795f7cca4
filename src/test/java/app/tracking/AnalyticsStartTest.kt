/*
 * Follows the app-wide SDK interactors through one activity's lifecycle. Braze and Firebase must
 * be set up as soon as the application exists, and AppsFlyer must start with the first activity.
 * All of them must stop once the activity is stopped and the main looper has run two seconds on.
 * Restarting and resuming the same activity must bring them back.
 */
package app.tracking

import android.os.Looper
import app.checkout.state.SettingsServer
import com.teldevo.MainApplication
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {

    /**
     * The fake settings server is the test's only rule.
     */
    @get:Rule
    val server = SettingsServer()

    private val app get() = MainApplication.instance

    @Test
    fun sdksStartWithTheAppStopWhenItGoesToTheBackgroundAndStartAgainWhenItComesBack() {
        assertTrue(app.brazeInteractor.isRunning)
        assertSame(app, app.firebaseInteractor.application)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNotNull(app.appsFlyerInteractor.startedIn)
        assertSame(activity.get(), app.appLifecycleObserver.currentActivity)

        activity.pause().stop()
        // Advancing the looper by two seconds lets delayed callbacks posted by the stop run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(app.appLifecycleObserver.currentActivity)
        assertNull(app.appsFlyerInteractor.startedIn)
        assertFalse(app.brazeInteractor.isRunning)
        assertFalse(app.firebaseInteractor.isRunning)

        // No looper idling follows, so the checks expect the restart to take effect within start
        // and resume.
        activity.start().resume()
        assertNotNull(app.appsFlyerInteractor.startedIn)
        assertTrue(app.brazeInteractor.isRunning)
        assertTrue(app.firebaseInteractor.isRunning)
    }
}
