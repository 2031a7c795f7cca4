package app.ui.layout

import androidx.compose.runtime.Composable
import app.ui.modifier.ModifierFactory

/** Holds one piece of content in a box, e.g. a value under its label. */
@Composable
fun ContentWrapper(modifier: ModifierFactory = HtgBoxModifier, content: @Composable HtgBoxScope.() -> Unit) =
    HtgBox(modifier, content = content)

/** The inside of a chat bubble: [content] in a box (the bubble's shape and colour come from its column). */
@Composable
fun BubbleSurface(modifier: ModifierFactory = HtgBoxModifier, content: @Composable HtgBoxScope.() -> Unit) =
    HtgBox(modifier, content = content)
