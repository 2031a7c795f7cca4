/*
 * Resolves the MainViewModel for a Fragment only after both the fragment and its host activity
 * have reached CREATED. It caches the model and optionally passes it to a callback. The init block
 * chains two waits: afterFragmentCreated first, then afterActivityCreated. Each wait runs its
 * function at once if its lifecycle is already far enough along. Otherwise it registers a
 * LifecycleEventObserver that removes itself after firing. getValue and getViewModel read the
 * cached field and throw until the chain has completed.
 */
package com.teldevo.feature.shared.base.main

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import delegate.ViewModelDelegate
import interfaces.MainActivityInterface
import kotlin.reflect.KProperty

/**
 * Delegate to access the MainViewModel from a Fragment
 *
 * [Fragment] can only be used if it is a child of [MainActivity]
 */
internal class MainViewModelAccessDelegate(
    private val fragment: Fragment,
    private val onViewModelAvailable: ((MainViewModel) -> Unit)?,
) : ViewModelDelegate<MainViewModel> {

    /**
     * Stays null until the activity-created step runs; getViewModel throws while it is null.
     */
    private var viewModel: MainViewModel? = null

    init {
        // Waiting for the fragment first means fragment.activity is read only once the fragment is
        // attached, so a not-yet-attached fragment does not trip the type check below.
        afterFragmentCreated {
            afterActivityCreated { activity ->
                viewModel = activity.mainViewModel
                // Runs at most once, because every observer that leads here removes itself after
                // firing.
                onViewModelAvailable?.invoke(activity.mainViewModel)
            }
        }
    }

    private fun afterActivityCreated(function: (MainActivityInterface) -> Unit) {
        // A null activity also fails this check, so an unattached fragment throws here.
        if (fragment.activity !is MainActivityInterface) {
            throw IllegalStateException("MainViewModelAccessDelegate can only be used by Fragments that are attached to MainActivity")
        }
        val activity = fragment.requireActivity()
        // Already created: the function runs synchronously and no observers are registered.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            function(activity as MainActivityInterface)
        } else {
            if (fragment.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // The fragment is already gone, so there is nothing to wait for.
                return
            }
            // lateinit lets each observer remove the other, even though neither exists when the
            // other is declared.
            lateinit var fragmentObserver: LifecycleEventObserver
            lateinit var activityObserver: LifecycleEventObserver

            // Attach the provided [function] to the Activity creation event
            activityObserver = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // The first event targeting CREATED or later runs the function, then drops
                    // both observers so neither fires again.
                    if (event.targetState.isAtLeast(Lifecycle.State.CREATED)) {
                        function(activity as MainActivityInterface)
                        activity.lifecycle.removeObserver(this)
                        fragment.lifecycle.removeObserver(fragmentObserver)
                    }
                }
            }

            // Listen to the Fragment destroy event and remove the observer from the Activity
            // lifecycle if the fragment is left before the activity is created
            fragmentObserver = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // If the fragment is destroyed before the activity is created, both observers
                    // are removed and the function never runs.
                    if (event.targetState == Lifecycle.State.DESTROYED) {
                        activity.lifecycle.removeObserver(activityObserver)
                        fragment.lifecycle.removeObserver(this)
                    }
                }
            }
            activity.lifecycle.addObserver(activityObserver)
            fragment.lifecycle.addObserver(fragmentObserver)
        }
    }

    private fun afterFragmentCreated(function: () -> Unit) {
        // Synchronous path, used when the fragment has already passed onCreate.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            function()
        } else {
            val fragmentObserver = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // ON_CREATE and later events target at least CREATED, so the function runs
                    // once on the first of them.
                    if (event.targetState.isAtLeast(Lifecycle.State.CREATED)) {
                        function()
                        fragment.lifecycle.removeObserver(this)
                    }
                }
            }
            fragment.lifecycle.addObserver(fragmentObserver)
        }
    }

    @SuppressLint("ExposeViewModel")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): MainViewModel {
        return getViewModel()
    }

    @SuppressLint("ExposeViewModel")
    fun getViewModel() = this.viewModel ?: throw IllegalStateException(
        "MainViewModel can only be accessed after MainActivity.onCreate has completed",
    )
}
