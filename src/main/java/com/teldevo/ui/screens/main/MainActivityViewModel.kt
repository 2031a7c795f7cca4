/*
 * Holds which phase the main screen is in, as one of four singleton State objects, and publishes
 * it to observers. Each show method writes the same new value into two holders: state, which is
 * handed to saveable, and mutableState, which backs the LiveData that getLiveData returns. The two
 * init blocks run in declaration order. The first registers with the session observer, and the
 * second copies state into mutableState so both holders start out equal. Each State object writes
 * and reads one marker int, so it can be parcelled and come back as the same singleton.
 */
package com.teldevo.ui.screens.main

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.tracking.TrackingScreen
import extensions.StateFlows
import livedata.DefaultLiveData
import livedata.MutableStateLiveData
import observables.ReadOnlyLiveData
import session.SessionObserver
import tracking.Tracker
import viewmodel.BaseViewModel2
import viewmodel.NavigationEvent

class MainActivityViewModel(
    savedStateHandle: SavedStateHandle,
    sessionObserver: SessionObserver,
    override val tracker: Tracker
) : BaseViewModel2(savedStateHandle) {

    /**
     * Starts as State.Initial and is passed to saveable under the key main_view_model_state;
     * stateFlow below is a read-only view of it.
     */
    private val state: DefaultLiveData<State> = saveable(DefaultLiveData<State>(State.Initial), "main_view_model_state")
    val stateFlow: ReadOnlyLiveData<State> = StateFlows.asReadOnly(state)

    /**
     * This is the second holder, the one getLiveData exposes; it gets no value of its own until
     * the second init block seeds it.
     */
    private val mutableState = MutableStateLiveData<State>()
    private val stateLiveData: LiveData<State> = StateFlows.asLiveData(mutableState)

    init {
        sessionObserver.register(this, events())
    }

    protected override fun shouldTrackScreen(): Boolean = false

    protected override fun navigationEvent(): NavigationEvent {
        return createNavigationEvent(TrackingScreen.UNKNOWN)
    }

    override fun provideTracker(): Tracker {
        return tracker
    }

    fun getLiveData(): LiveData<State> {
        return stateLiveData
    }

    /**
     * This runs after the first init block and after every property above is initialised, so state
     * already holds its starting value. Without this copy, mutableState would not match state
     * until the first show call.
     */
    init {
        mutableState.setValue(state.getValue())
    }

    /**
     * Tracks a settings_loaded event on the CONFIGURATION screen before switching to ShowTabs.
     * Like the other show methods, it writes state first and mutableState second, and both writes
     * are needed or the two holders drift apart.
     */
    fun showTabs() {
        events().screen(TrackingScreen.CONFIGURATION)
            .event("configuration", "settings_loaded")
            .track()
        val newState: State = State.ShowTabs
        state.setValue(newState)
        mutableState.setValue(newState)
    }

    fun showLoaded() {
        val newState: State = State.Loaded
        state.setValue(newState)
        mutableState.setValue(newState)
    }

    fun showLoadSettings() {
        val newState: State = State.LoadSettings
        state.setValue(newState)
        mutableState.setValue(newState)
    }

    @StabilityInferred(parameters = 0)
    sealed class State : Parcelable {
        @StabilityInferred(parameters = 0)
        object Initial : State() {
            override fun describeContents(): Int = 0
            /**
             * Only the marker int 1 is written. createFromParcel reads it back, discards it and
             * returns the Initial object itself rather than a new instance, so identity checks on
             * State still hold after a round trip.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Initial> =
                object : Parcelable.Creator<Initial> {
                    override fun createFromParcel(source: Parcel): Initial {
                        source.readInt()
                        return Initial
                    }

                    override fun newArray(size: Int): Array<Initial?> {
                        return arrayOfNulls(size)
                    }
                }

        }

        /**
         * Uses the same one-int format as Initial; ShowTabs, Loaded and LoadSettings differ only
         * in which object their CREATOR returns.
         */
        @StabilityInferred(parameters = 0)
        object ShowTabs : State() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ShowTabs> =
                object : Parcelable.Creator<ShowTabs> {
                    override fun createFromParcel(source: Parcel): ShowTabs {
                        source.readInt()
                        return ShowTabs
                    }

                    override fun newArray(size: Int): Array<ShowTabs?> {
                        return arrayOfNulls(size)
                    }
                }

        }

        @StabilityInferred(parameters = 0)
        object Loaded : State() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Loaded> =
                object : Parcelable.Creator<Loaded> {
                    override fun createFromParcel(source: Parcel): Loaded {
                        source.readInt()
                        return Loaded
                    }

                    override fun newArray(size: Int): Array<Loaded?> {
                        return arrayOfNulls(size)
                    }
                }

        }

        @StabilityInferred(parameters = 0)
        object LoadSettings : State() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LoadSettings> =
                object : Parcelable.Creator<LoadSettings> {
                    override fun createFromParcel(source: Parcel): LoadSettings {
                        source.readInt()
                        return LoadSettings
                    }

                    override fun newArray(size: Int): Array<LoadSettings?> {
                        return arrayOfNulls(size)
                    }
                }

        }
    }

    companion object
}
