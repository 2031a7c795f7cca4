// Stands in for a renamed (obfuscated) holder interface of a Compose modifier: wrap re-wraps
// another chain, getModifier reads the held one.
package Bd

import androidx.compose.ui.Modifier
import app.ui.modifier.ModifierFactory

interface a0 {
    fun wrap(newComposeModifier: Modifier): ModifierFactory

    fun getModifier(): Modifier
}
