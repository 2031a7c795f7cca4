package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

/**
 * Implementation of HtgSpacerModifier for spacers.
 */
internal class SpacerModifierImpl(
    composeModifier: Modifier = Modifier
) : HtgSpacerModifier, InspectableElement {
    
    // Store the actual Compose Modifier
    override val composeModifier: Modifier = composeModifier
    
    // Return the raw Compose Modifier
    override fun modifier(): Modifier = composeModifier
    
    // Return a new SpacerModifierImpl with the given Compose Modifier
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory {
        // Returns a new instance instead of changing this one, so modifiers already handed out
        // keep their chain.
        return SpacerModifierImpl(newComposeModifier)
    }
    
    /**
     * Two instances are equal when they wrap equal Compose modifiers; hashCode must use the same
     * field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacerModifierImpl) return false
        
        if (composeModifier != other.composeModifier) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return composeModifier.hashCode()
    }
    
    override fun toString(): String {
        return "HtgSpacerModifierImpl(composeModifier=$composeModifier)"
    }
}
