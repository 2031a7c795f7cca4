package app.ui.modifier

import androidx.compose.ui.Modifier

internal fun ModifierFactory.composeModifier(): Modifier {
    return holderOf().currentModifier()
}

/**
 * Throws IllegalStateException when holder() is not an InspectableElement.
 */
internal fun ModifierFactory.holderOf(): InspectableElement {
    return holder() as? InspectableElement ?: throw IllegalStateException(
        "holder must be provided by class that implements HtgModifierHOlder"
    )
}

/**
 * Applies [callback] to the held Compose modifier and returns the receiver rebuilt around the result.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : ModifierFactory> T.updateComposeModifier(
    callback: Modifier.() -> Modifier
): T {
    // The new modifier goes after the existing ones, so call order sets the chain order.
    val holder = holderOf()
    // The cast is unchecked, so a type mismatch fails at the caller.
    return holder.withModifier(callback(holder.currentModifier())) as T
}

/** [factory] rebuilt around [callback] applied to its Compose modifier, typed as a plain holder. */
@JvmName("updateComposeModifierOf")
internal fun updateComposeModifier(factory: ModifierFactory, callback: Modifier.() -> Modifier): ModifierFactory =
    factory.updateComposeModifier(callback)
