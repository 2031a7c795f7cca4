package app.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The last non-null [value]: while a value goes away (becomes null) the state keeps showing the
 * one before, e.g. during an exit animation.
 */
@Composable
fun <T> rememberValueState(value: T?): State<T?> {
    val state: MutableState<T?> = remember { mutableStateOf(value) }
    if (value != null) state.value = value
    return state
}
