package app.ui.modifier

import androidx.compose.ui.Modifier

/** The Compose modifier that [modifier] holds. */
fun composeModifier(modifier: ModifierFactory): Modifier = modifier.holderOf().currentModifier()
