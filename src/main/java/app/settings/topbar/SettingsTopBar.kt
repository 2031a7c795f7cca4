/*
 * Lays out a settings page as a full-size column on the theme's background: a header row, then the
 * optional sticky content, then a lazy list built by content. The back arrow and the close mark
 * both call onBackPressed, so a caller that shows both cannot tell which one was tapped.
 */
package app.settings.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.layout.LazyScope

/**
 * A settings page: a bar with [title], a back arrow when [canGoBack] and a close mark when
 * [canShowClose] (both call [onBackPressed]), an optional sticky section, then the page's items,
 * bottom-up when [reversed].
 */
@Composable
fun SettingsTopBar(
    title: String,
    onBackPressed: () -> Unit,
    verticalArrangement: Arrangement.Vertical,
    canGoBack: Boolean,
    canShowClose: Boolean,
    stickySectionContent: (@Composable () -> Unit)?,
    reversed: Boolean,
    content: LazyScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(8.dp)) {
            if (canGoBack) TextButton(onBackPressed) { Text("←") }
            // The title takes weight 1f so it fills the space between the two marks and pushes the
            // close mark to the row's end.
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f).padding(8.dp))
            if (canShowClose) TextButton(onBackPressed) { Text("✕") }
        }
        // The sticky content sits outside the lazy list, so it stays in place while the list
        // scrolls.
        stickySectionContent?.invoke()
        // With reversed true, the list starts from the bottom and shows its items in reverse
        // order. verticalArrangement is passed through unchanged.
        LazyColumn(verticalArrangement = verticalArrangement, reverseLayout = reversed, content = content)
    }
}
