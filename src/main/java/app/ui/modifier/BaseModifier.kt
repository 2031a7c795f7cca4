package app.ui.modifier

import androidx.compose.ui.Modifier

/**
 * A modifier holder whose implementation re-wraps with [withComposeModifier] or [create] and exposes
 * [composeModifier] or [unwrap]; each implementation overrides one of each pair.
 */
interface BaseModifier : InspectableElement {
    val composeModifier: Modifier get() = unwrap() as Modifier

    fun unwrap(): Any = composeModifier

    fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory = create(newComposeModifier)

    fun create(newComposeModifier: Modifier): ModifierFactory = wrap(newComposeModifier)

    fun wrap(newComposeModifier: Modifier): ModifierFactory = withComposeModifier(newComposeModifier)

    override fun currentModifier(): Modifier = composeModifier

    /** The held modifier under the other names implementations use. */
    fun getModifier(): Modifier = composeModifier

    fun modifier(): Modifier = composeModifier

    fun toComposeModifier(): Modifier = composeModifier

    fun value(): Any = composeModifier

    override fun withModifier(newComposeModifier: Modifier): ModifierFactory =
        withComposeModifier(newComposeModifier)
}

/** The same holder under the name some implementations use. */
interface ModifierMarker : BaseModifier
