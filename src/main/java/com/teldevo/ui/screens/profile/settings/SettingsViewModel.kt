/*
 * Backs the main settings screen: it keeps an observable state saying whether account deletion is
 * offered and turns the screen's actions into navigation requests. The state starts from the
 * remote flag combined with the sign-in status, is registered with the saved state under the
 * settings_state key, and is kept current by collecting the session's auth events. The remaining
 * methods each issue one navigation request.
 */
package com.teldevo.ui.screens.profile.settings

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import state.FlexibleDatesInput
import com.teldevo.shared.common.tracking.TrackingScreen
import session.UserSession
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel2
import navigation.OpenFragment
import kotlinx.coroutines.rx2.asFlow
import extensions.ifNotNull
import extensions.toStateFlow
import extensions.update
import actions.DeleteAccountDialog
import actions.LanguageSettings
import actions.LogoutConfirmation
import actions.OpenDialog
import actions.SignOutDialog
import core.DialogHolderClassProvider
import core.FragmentHolderActivityIntentFactory
import core.RemoteConfig

class SettingsViewModel(
    private val userSession: UserSession,
    private val remoteConfig: RemoteConfig,
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
    private val dialogHolderFragmentClassProvider: DialogHolderClassProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel2(savedStateHandle) {

    companion object {
        private const val STATE = "settings_state"
    }

    private val settingsScreen = createTrackingScreen(TrackingScreen.SETTINGS)

    /**
     * Deletion starts enabled only when the remote flag is true and the user is signed in; for
     * example, flag true while signed out gives false.
     */
    private val settingsStateHolder: FlexibleDatesInput<SettingsState> =
        createStateHolder(
            FlexibleDatesInput(
                SettingsState(remoteConfig.isAccountDeletionEnabled && userSession.status == UserSession.Status.SIGNED_IN)
            ),
            STATE
        )

    val state = settingsStateHolder.toStateFlow()

    /**
     * Property initializers and init blocks run in declaration order, so the holder above already
     * exists when the collector starts updating it.
     */
    init {
        observeSignInStatus()
    }

    override fun trackingScreen() = settingsScreen

    private fun observeSignInStatus() {
        launch {
            // The Rx auth stream is adapted to a Flow with asFlow so it can be collected inside
            // launch.
            userSession.authEvents().asFlow().collect {
                // Sign-in re-reads the remote flag, sign-out disables deletion, other events change nothing
                when (it) {
                    // If the flag is false at sign-in, false is stored; a later sign-in after the
                    // flag turns on stores true again.
                    UserSession.Event.SIGN_IN -> remoteConfig.isAccountDeletionEnabled
                    UserSession.Event.SIGN_OUT -> false
                    else -> null
                }.ifNotNull { enabled ->
                    settingsStateHolder.update { current -> current.copy(isAccountDeletionEnabled = enabled) }
                }
            }
        }
    }

    /**
     * Both holder openers pass the same two factories; only the navigation type, OpenFragment or
     * OpenDialog, differs.
     */
    fun openFragmentHolder() {
        navigate(OpenFragment(fragmentHolderActivityIntentFactory, dialogHolderFragmentClassProvider))
    }

    fun openDialogHolder() {
        navigate(OpenDialog(fragmentHolderActivityIntentFactory, dialogHolderFragmentClassProvider))
    }

    fun openSignOutDialog() {
        navigate(SignOutDialog())
    }

    fun openLogoutConfirmation() {
        navigate(LogoutConfirmation())
    }

    fun openDeleteAccountDialog() {
        navigate(DeleteAccountDialog())
    }

    fun openLanguageSettings() {
        navigate(LanguageSettings())
    }

    /**
     * The state is parceled as one int, 1 for true and 0 for false, and createFromParcel reads any
     * nonzero value as true, so writer and reader must stay in step if fields are added.
     */
    data class SettingsState(val isAccountDeletionEnabled: Boolean) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isAccountDeletionEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
         * contract requires.
         */
        companion object CREATOR : Parcelable.Creator<SettingsState> {
            override fun createFromParcel(parcel: Parcel) = SettingsState(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<SettingsState?> = arrayOfNulls(size)
        }
    }
}
