package app.ui.components2

import modifier.PaddingModifier
import modifier.SizeModifier

/**
 * A modifier with size and padding functions whose receiver and result type is [SizeModifier4].
 */
public interface SizeModifier4 : SizeModifier<SizeModifier4>, PaddingModifier<SizeModifier4> {
    /**
     * Default instance. Every call is forwarded to a [SizeModifierImpl] built on the empty
     * compose modifier.
     */
    public companion object DEFAULT : SizeModifier4 by SizeModifierImpl()
}
