/*
 * Backs the profile screen through data binding: it exposes the user's email and display name as
 * ObservableFields, the signed-in status as LiveData, and feature switches read from remote
 * config. Click handlers record a tracking event and then navigate to a route, swap the fragment
 * in fragment_container with a back-stack entry, or show the sign-up dialog. onCreate subscribes
 * to the session's event stream, and forwardSessionEvent keeps the bound fields in step with it.
 * signOut does not touch signedIn; only a SIGN_OUT event sets it to false.
 */
package com.teldevo.ui.screens.profile

import session.UserSession
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.R
import binding.BindingViewModel
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import com.teldevo.ui.screens.profile.settings.SettingsFragment
import devtools.DevToolsFragment
import environment.EnvironmentSettings
import errors.ErrorTracking
import feedback.FeedbackRoute
import flavor.BuildFlavor
import io.reactivex.android.schedulers.AndroidSchedulers
import remoteconfig.RemoteConfig
import routes.OpenExternalUrlRoute
import routes.RateAppRoute
import signup.SignUpDialogFragment
import tracking.TrackScreen
import tracking.Tracker
import tracking.TrackingAction

@TrackScreen(TrackingScreen.PROFILE)
@StabilityInferred(parameters = 0)
class ProfileViewModel(
    tracker: Tracker,
    private val fragment: Fragment,
    private val userSession: UserSession,
    private val environmentSettings: EnvironmentSettings,
    private val remoteConfig: RemoteConfig,
    private val openCustomTabRouteFactory: OpenCustomTabRouteFactory
) : BindingViewModel(fragment.requireContext(), tracker, false) {

    /**
     * Seeded once from the session status at construction; after that, only forwardSessionEvent
     * changes it.
     */
    private val signedInState = MutableLiveData(userSession.status == UserSession.Status.SIGNED_IN)

    /**
     * Both are read once here and refreshed only on EMAIL_CHANGED, so a SIGN_OUT event leaves them
     * holding the old values.
     */
    val email = ObservableField(userSession.email())
    val displayName = ObservableField(userSession.displayName())

    /**
     * These are custom getters, so each binding read asks remoteConfig again instead of using a
     * cached value.
     */
    val isPrimaryFlagEnabled get() = remoteConfig.isPrimaryFlagEnabled()

    /**
     * True only when host login and host sign-in are both enabled.
     */
    val isHostSignedIn get() = remoteConfig.isHostLoginEnabled() && remoteConfig.isHostSignInEnabled()

    val isHostLoginAvailable get() = remoteConfig.isHostLoginEnabled()

    val signedIn: LiveData<Boolean> get() = signedInState

    /**
     * There are three outcomes. With a fragment manager on an internal or debug build,
     * DevToolsFragment replaces the container and can be popped with back. With no fragment
     * manager, an IllegalStateException is logged under profile. On any other build with a
     * manager, nothing happens.
     */
    fun openFeatureScreen(@Suppress("UNUSED_PARAMETER") view: View) {
        val fm = fragment.fragmentManager
        if (fm != null && (BuildFlavor.isInternal() || BuildFlavor.isDebug())) {
            fm.beginTransaction()
                .replace(R.id.fragment_container, DevToolsFragment.newInstance())
                .addToBackStack(null)
                .commit()
        } else if (fm == null) {
            CategorizedException.errorBuilder(IllegalStateException("Unable to obtain a valid FragmentManager. Aborting the transaction."))
                .withCategory(ErrorTracking.feature("profile"))
                .log()
        }
    }

    fun sendFeedback() {
        events().currentScreen().event("feedback", "click_send_feedback").track()
        navigate(FeedbackRoute.create())
    }

    fun openLegal(@Suppress("UNUSED_PARAMETER") view: View) {
        val legalRoute = openCustomTabRouteFactory.create(
            OpenCustomTabRouteFactory.Args(
                Uri.parse(environmentSettings.getLegalUrl()),
                TrackingScreen.LEGAL
            )
        )
        navigate(legalRoute)
    }

    fun openListYourProperty(@Suppress("UNUSED_PARAMETER") view: View) {
        val propertyRoute = openCustomTabRouteFactory.create(
            OpenCustomTabRouteFactory.Args(
                Uri.parse(environmentSettings.getListYourPropertyUrl()),
                TrackingScreen.LIST_YOUR_PROPERTY
            )
        )
        navigate(propertyRoute)
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so an unset support URL gives false.
     */
    fun hasSupportUrl(): Boolean {
        return !TextUtils.isEmpty(environmentSettings.getSupportUrl())
    }

    fun hasLegalUrl(): Boolean {
        return !TextUtils.isEmpty(environmentSettings.getLegalUrl())
    }

    /**
     * Needs both the remote flag and a non-empty URL; for example, an enabled flag with "" as the
     * URL still returns false.
     */
    fun canListProperty(): Boolean {
        return remoteConfig.isListYourPropertyEnabled() && !TextUtils.isEmpty(environmentSettings.getListYourPropertyUrl())
    }

    fun signOut(@Suppress("UNUSED_PARAMETER") view: View) {
        events().currentScreen().event("sign_up", "logout").track()
        userSession.signOut()
    }

    fun openHostLogin() {
        events().currentScreen().event("profile", "host_login").track()
        val hostLogin = OpenExternalUrlRoute(Uri.parse(remoteConfig.hostLoginUrl))
        navigate(hostLogin)
    }

    fun openRateUs(@Suppress("UNUSED_PARAMETER") view: View) {
        events().action(TrackingAction.CLICK_RATE_US).track()
        navigate(RateAppRoute())
    }

    fun openSettings(@Suppress("UNUSED_PARAMETER") view: View) {
        // The safe-call chain yields null when fragmentManager is null. The elvis branch then logs
        // the same IllegalStateException as openFeatureScreen instead of committing.
        fragment.fragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, SettingsFragment.newInstance())
            ?.addToBackStack(null)
            ?.commit()
            ?: CategorizedException
                .errorBuilder(
                    IllegalStateException(
                        "Unable to obtain a valid FragmentManager. Aborting the transaction."
                    )
                )
                .withCategory(ErrorTracking.feature("profile"))
                .log()
    }

    fun showSignUpDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        events().currentScreen().event("go_to", "sign_up").track()

        // Shown through the child fragment manager with no tag, so the dialog is managed by this
        // fragment and not by its parent's manager.
        SignUpDialogFragment.newInstance().show(fragment.childFragmentManager, null)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The stream is composed with the base class's lifecycleTransformer. observeOn moves
        // delivery to the main thread, which the MutableLiveData value setter requires. Stream
        // errors go to ErrorHandler, which logs them under the profile category.
        userSession.sessionEvents()
            .compose(this.lifecycleTransformer<UserSession.Event>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::forwardSessionEvent, ErrorHandler)
    }

    private fun forwardSessionEvent(event: UserSession.Event) {
        // Events other than the three listed fall into the empty else branch and change nothing.
        when (event) {
            UserSession.Event.EMAIL_CHANGED -> {
                email.set(userSession.email())
                displayName.set(userSession.displayName())
                // Sets signedIn to true as well, even if no SIGN_IN event came first.
                signedInState.value = true
            }
            UserSession.Event.SIGN_IN -> signedInState.value = true
            UserSession.Event.SIGN_OUT -> signedInState.value = false
            else -> {
            }
        }
    }
}
