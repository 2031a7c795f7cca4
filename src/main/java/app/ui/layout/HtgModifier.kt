package app.ui.layout

import androidx.compose.ui.Modifier
import app.ui.modifier.ComposeModifierChain

/**
 * The modifier chain of the layout composables. Used as a value, the name starts a new chain.
 */
interface HtgModifier : ComposeModifierChain<HtgModifier> {
    companion object : HtgModifier by HtgRowModifierImpl()
}

/** The names the callers use for the same chain. */
typealias HtgBoxModifier = HtgModifier
typealias HtgRowModifier = HtgModifier
typealias HtgColumnModifier = HtgModifier
typealias BoxModifier = HtgModifier
typealias LayoutModifier = HtgModifier
typealias Modifier3 = HtgModifier
typealias ModifierScope = HtgModifier

/** The column chain; [ColumnModifierImpl] implements it. */
interface ColumnModifier : ComposeModifierChain<ColumnModifier> {
    companion object Default : ColumnModifier by ColumnModifierImpl()
}

/** Implementation of [ThemedModifier]. */
internal class RowModifier(override val composeModifier: Modifier = Modifier) : ThemedModifier {
    override fun create(newComposeModifier: Modifier) = RowModifier(newComposeModifier)

    override fun toString(): String = "RowModifier(composeModifier=$composeModifier)"
}
