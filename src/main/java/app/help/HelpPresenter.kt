/*
 * Drives the help screen: it keeps which help step is showing across saved state, sends the user
 * to an email contact request or to the FAQ page in a custom tab, and records taps through the
 * tracker it passes to BasePresenter. onRestoreState sets the step and onSaveState writes it back,
 * so restore must run before a save or any read of currentStep.
 */
package app.help

import android.os.Bundle
import routes.OpenCustomTabRouteFactory
import com.teldevo.shared.common.tracking.TrackingScreen
import email.EmailRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import presentation.BasePresenter
import resources.R_strings
import settings.EnvironmentSettings
import tracking.EventName
import tracking.Tracker

class HelpPresenter constructor(
    tracker: Tracker,
    private val initialStep: String,
    private val trackingProperty: String,
    private val environmentSettings: EnvironmentSettings,
    private val openCustomTabRouteFactory: OpenCustomTabRouteFactory,
) : BasePresenter(tracker) {
    /**
     * Runs on the main dispatcher under a SupervisorJob, so one failed child does not cancel its
     * siblings; onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Unset until onRestoreState runs, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentStep: String
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        if (savedState != null) {
            // A bundle without the key falls back to initialStep, the same value used when there
            // is no bundle at all.
            currentStep = savedState.getString(STATE_CURRENT_STEP, initialStep)
        } else {
            currentStep = initialStep
        }
    }

    override fun onSaveState(state: Bundle) {
        state.putString(STATE_CURRENT_STEP, currentStep)
        super.onSaveState(state)
    }

    companion object {
        private const val STATE_CURRENT_STEP = "state_current_step"
    }

    /**
     * The offer_help tap labelled contact_us is logged before navigating, and a null subject is
     * passed on unchanged.
     */
    fun contactUs(subject: String? = null) {
        trackOfferHelpTap("contact_us")
        navigate(
            EmailRequest.Contact(
                R_strings.cfg_feedback_email,
                R_strings.cfg_apps_email,
                subject,
            ),
        )
    }

    fun openFaq() {
        // After navigating, two events go out in order: a FAQ screen view, then an offer_help tap
        // labelled help_center.
        navigate(openCustomTabRouteFactory.create(OpenCustomTabRouteFactory.CustomTabArgs(environmentSettings.faqUrl())))
        eventTracker().event(
                EventName.SCREEN_VIEW,
                TrackingScreen.FAQ,
            )
            .send()
        trackOfferHelpTap("help_center")
    }

    fun trackTap(
        trackingScreen: TrackingScreen,
        category: String,
        label: String,
    ) {
        // The action is always "tap", and unlike trackOfferHelpTap this takes an explicit screen
        // and adds the constructor's trackingProperty.
        eventTracker()
            .forScreen(trackingScreen)
            .event(
                category,
                "tap",
                label,
                trackingProperty,
            )
            .send()
    }

    private fun trackOfferHelpTap(event: String) {
        eventTracker()
            .forScreen(trackingScreen())
            .event("offer_help", "tap", event)
            .send()
    }
}
