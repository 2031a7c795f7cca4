package state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a dropdown is open; readers recompose when it changes. */
class ExpandedState(expanded: Boolean = false) {
    var expanded: Boolean by mutableStateOf(expanded)
}
