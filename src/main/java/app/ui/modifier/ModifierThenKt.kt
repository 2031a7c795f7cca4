/*
 * Top-level then that appends a plain Compose Modifier without wrapping it first.
 */
package app.ui.modifier

import androidx.compose.ui.Modifier

/**
 * See [androidx.compose.ui.Modifier.then]
 */
infix fun ComposeModifier.then(other: Modifier): ComposeModifier {
    return updateComposeModifier { then(other) }
}
