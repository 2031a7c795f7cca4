/*
 * Keeps the tracker's user attributes in step with environment and session state. start subscribes
 * to four streams: environment status reaching LOADED, settings changes, sign-in and sign-out
 * events, and email-change and sign-out events. Each stream is observed on the Android main thread
 * and reports errors under the tracking category. All the subscriptions are held in one
 * CompositeDisposable, which clearSubscriptions empties and restart empties and refills.
 */
package app.session2

import com.teldevo.logging.AppErrorCategory
import environment.EnvironmentSettings
import errors.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import persistence.AppPersistentState
import session.UserSession
import tracking.Tracker
import trackingparams.TrackingParam
import version.AppVersion

class SessionTracker(
    private val tracker: Tracker,
    private val environmentSettings: EnvironmentSettings,
    private val appPersistentState: AppPersistentState,
    private val userSession: UserSession,
) {

    private val subscriptions = CompositeDisposable()

    fun clearSubscriptions() = subscriptions.clear()

    fun restart() {
        // clear disposes the current subscriptions but keeps the container usable, so the
        // subscriptions that start adds next stay live.
        subscriptions.clear()

        start()
    }

    /**
     * start does not clear first. Calling it twice would add a second set of subscriptions, and
     * every event would then be tracked twice; restart clears before calling it.
     */
    fun start() {
        observeEnvironment()
        observeSignInOut()
        observeEmailChanges()
    }

    private fun observeEnvironment() {
        environmentSettings.observeStatus()
            .filter { status -> status == EnvironmentSettings.EnvironmentStatus.LOADED }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                trackAppAttributes()
            }, {
                reportError(it)
            }).addTo(subscriptions)

        environmentSettings.observeSettingsChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                trackAppAttributes()
            }, {
                reportError(it)
            }).addTo(subscriptions)
    }

    private fun observeSignInOut() {
        userSession.observeEvents()
            .filter { sessionEvent ->
                sessionEvent == UserSession.Event.SIGN_IN || sessionEvent == UserSession.Event.SIGN_OUT
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                trackLoginState()
            }, {
                reportError(it)
            }).addTo(subscriptions)
    }

    /**
     * skip(1) drops the first event delivered after subscribing. distinctUntilChanged runs before
     * the filter, so the sequence SIGN_IN, EMAIL_CHANGED, EMAIL_CHANGED, SIGN_OUT gives
     * EMAIL_CHANGED, SIGN_OUT. However, EMAIL_CHANGED, SIGN_IN, EMAIL_CHANGED lets both
     * EMAIL_CHANGED events through.
     */
    private fun observeEmailChanges() {
        userSession
            .observeEvents()
            .skip(1L)
            .distinctUntilChanged()
            .filter { sessionEvent ->
                sessionEvent == UserSession.Event.EMAIL_CHANGED
                    || sessionEvent == UserSession.Event.SIGN_OUT
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                trackAppAttributes()
            }, {
                reportError(it)
            }).addTo(subscriptions)

    }

    private fun reportError(e: Throwable) {
        ErrorReporter.report(e, AppErrorCategory.tracking())
    }

    /**
     * Reads every value when the event is handled, not from the event itself, and writes all of
     * them in one chain ending in commit.
     */
    private fun trackAppAttributes() {
        tracker.userAttributes()
            .putText(TrackingParam.TEXT_INSTALL_ID, appPersistentState.installId)
            .putText(TrackingParam.TEXT_MARKET, environmentSettings.market)
            .putText(TrackingParam.TEXT_CURRENCY, environmentSettings.currency)
            .putText(TrackingParam.TEXT_LOCALE, environmentSettings.language)
            .putNumber(TrackingParam.NUMBER_LAUNCH_COUNT, appPersistentState.launchCount)
            .putNumber(TrackingParam.NUMBER_VERSION_CODE, AppVersion.versionCode())
            .commit()
    }

    /**
     * The login flag comes from isLoggedIn at handling time, and the install id is sent alongside
     * it.
     */
    private fun trackLoginState() {
        tracker.userAttributes()
            .putFlag(TrackingParam.FLAG_USER_LOGGED_IN, userSession.isLoggedIn())
            .putText(TrackingParam.TEXT_INSTALL_ID, appPersistentState.installId)
            .commit()
    }
}
