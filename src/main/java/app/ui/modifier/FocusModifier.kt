/*
 * Adds focus events and focus requests to the same typed chain; each call appends through then and
 * returns a new T.
 */
package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged

/** The focus part of a typed modifier chain. */
@Suppress("UNCHECKED_CAST")
interface FocusModifier<T> : ComposeModifierChain<T> {
    fun onFocusChanged(onFocusChanged: (FocusState) -> Unit): T = then(Modifier.onFocusChanged(onFocusChanged))

    /**
     * This goes before the focusable modifier it targets in the chain.
     */
    fun focusRequester(focusRequester: FocusRequester): T = then(Modifier.focusRequester(focusRequester))
}
