package com.teldevo.feature.shared.base.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.compose.AppTheme
import kotlinx.coroutines.launch
import route.Route
import viewmodel.BaseViewModel

/**
 * A screen drawn with Compose from its view model: shows Content() in the app theme, sends the
 * screen view once, and carries out the view model's effects: a route opens from the host
 * activity (a close command finishes it), any other action (back) closes the screen.
 */
abstract class MviComposeFragment<VM : BaseViewModel> : Fragment() {
    abstract val viewModel: VM

    @Composable
    abstract fun Content()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppTheme.themeWithSlots { this@MviComposeFragment.Content() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) viewModel.trackScreenView()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is Route -> effect.open(requireActivity())
                        else -> requireActivity().finish()
                    }
                }
            }
        }
    }
}
