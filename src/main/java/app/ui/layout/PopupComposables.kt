/*
 * Exposes a Popup that passes every argument unchanged to the Compose Popup. Its defaults are
 * top-start alignment, zero offset, no dismiss callback and default PopupProperties.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.window.Popup as ComposePopup

@Composable
fun Popup(
    alignment: Alignment = Alignment.TopStart,
    offset: IntOffset = IntOffset(0, 0),
    onDismissRequest: (() -> Unit)? = null,
    properties: PopupProperties = PopupProperties(),
    content: @Composable () -> Unit
) {
    // The IntOffset is in pixels and is measured from the aligned position.
    ComposePopup(
        alignment = alignment,
        offset = offset,
        onDismissRequest = onDismissRequest,
        properties = properties,
        content = content
    )
}
