package app.ui.components2

import modifier.ClickableModifier
import modifier.GraphicsModifiers
import modifier.PaddingModifier
import modifier.PositionedModifier
import modifier.SizeModifier

/**
 * Bündelt Größen-, Padding-, Grafik-, Klick- und Positions-Modifier in einer Schnittstelle.
 */
interface HtgModifier2 :
    SizeModifier<HtgModifier2>,
    PaddingModifier<HtgModifier2>,
    GraphicsModifiers<HtgModifier2>,
    ClickableModifier<HtgModifier2>,
    PositionedModifier<HtgModifier2> {

    /**
     * Standardinstanz, die alle Aufrufe an [TextModifier] weiterreicht.
     */
    companion object DefaultImpl : HtgModifier2 by TextModifier()

}
