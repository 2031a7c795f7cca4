/*
 * Renders the checkout footer inside an animated-visibility scope by delegating to the
 * book-and-pay entry with the given state and onEvent.
 */
package com.teldevo.feature.checkout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.teldevo.feature.checkout.CheckoutContract.CheckoutEvent
import com.teldevo.feature.checkout.CheckoutContract.CheckoutState

internal class FooterAnimationLambda(
    private val state: CheckoutState,
    private val onEvent: (CheckoutEvent) -> Unit,
) {
    /**
     * The scope parameter is not read here; the footer content depends only on state and onEvent.
     */
    @Composable
    fun renderFooter(scope: AnimatedVisibilityScope) {
        showBookAndPayEntry(state, onEvent)
    }
}
