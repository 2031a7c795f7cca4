package modifiers

/** The modifier holder under the name this package uses. */
typealias ModifierFactory = app.ui.modifier.ModifierFactory

/** The Compose modifier that [modifier] holds. */
fun composeModifier(modifier: ModifierFactory): androidx.compose.ui.Modifier = app.ui.modifier.composeModifier(modifier)

/** The Compose modifier this holder holds. */
@JvmName("composeModifierOf")
fun ModifierFactory.composeModifier(): androidx.compose.ui.Modifier = app.ui.modifier.composeModifier(this)

/** The Compose modifier this holder holds, as an element to append to a chain. */
fun ModifierFactory.toElement(): androidx.compose.ui.Modifier = app.ui.modifier.composeModifier(this)

/** [element] appended after this chain. */
fun androidx.compose.ui.Modifier.append(element: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = then(element)
