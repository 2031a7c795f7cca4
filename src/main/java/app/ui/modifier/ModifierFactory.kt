package app.ui.modifier

import androidx.compose.ui.Modifier

/**
 * Something that builds a Compose [Modifier]; [holder] is the element that holds the chain.
 */
interface ModifierFactory {
    fun holder(): ModifierFactory = this
}

/**
 * Holds a Compose modifier chain: [currentModifier] reads it, [withModifier] returns a new holder
 * around another chain and leaves this one unchanged.
 */
interface InspectableElement : ModifierFactory {
    fun currentModifier(): Modifier

    fun withModifier(newComposeModifier: Modifier): ModifierFactory

    /** What an inspector shows of this element: the modifier chain it holds. */
    fun getState(): Any = currentModifier()
}

/** The Compose modifier a wrapper holds. */
fun ModifierFactory.toModifier(): Modifier = composeModifier()

fun ModifierFactory.toComposeModifier(): Modifier = composeModifier()

/** Returns the wrapper rebuilt around [modifier] appended to its chain. */
fun <T : ModifierFactory> T.withModifier(modifier: Modifier): T = updateComposeModifier { then(modifier) }
