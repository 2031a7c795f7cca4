package app.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** Shows the content while isVisible, fading and expanding it in and out. */
@Composable
fun VisibilityGroup(isVisible: Boolean, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    AnimatedVisibility(visible = isVisible, content = content)
}
