package visibility

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import app.ui.modifier.ComposeModifierChain

/** Reports each change of whether the element shows on screen (a part of it lies in the window). */
fun <T> ComposeModifierChain<T>.onVisible(onChange: (Boolean) -> Unit): T = then(
    Modifier.composed {
        var visible by remember { mutableStateOf<Boolean?>(null) }
        Modifier.onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            val now = bounds.width > 0f && bounds.height > 0f
            if (now != visible) {
                visible = now
                onChange(now)
            }
        }
    },
)
