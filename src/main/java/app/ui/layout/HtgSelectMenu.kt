package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import app.ui.compose.HtgTheme
import layout.SelectMenuStyle

/** Where a select menu opens relative to the element it belongs to. */
sealed class DisplayPosition(val alignment: Alignment) {
    /** Under the element. */
    class Below : DisplayPosition(Alignment.BottomStart)
}

/**
 * A menu that opens over the screen while [isOpen] (or [show]) holds: the lazy [content] on a
 * rounded, raised surface. A tap outside calls [onDismissRequest]; once the menu has closed after
 * being open, [onDismissed] is called.
 */
@Composable
fun HtgSelectMenu(
    isOpen: Boolean = false,
    onDismissRequest: () -> Unit,
    onDismissed: () -> Unit = {},
    style: SelectMenuStyle = SelectMenuStyle.List(),
    displayPosition: DisplayPosition = DisplayPosition.Below(),
    show: Boolean = isOpen,
    menuContent: LazyScope.() -> Unit = {},
    content: LazyScope.() -> Unit = menuContent,
) {
    var wasOpen by remember { mutableStateOf(false) }
    LaunchedEffect(show) {
        if (show) wasOpen = true else if (wasOpen) {
            wasOpen = false
            onDismissed()
        }
    }
    if (show) {
        Popup(
            alignment = displayPosition.alignment,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true),
        ) {
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 400.dp)
                    .shadow(HtgTheme.spacing.xxSmall8, HtgTheme.shapes.medium.shape)
                    .clip(HtgTheme.shapes.medium.shape)
                    .background(HtgTheme.colors.gray.surface),
                content = content,
            )
        }
    }
}
