package app.ui.components2

import app.ui.modifier.ClickableModifier
import app.ui.modifier.GraphicsModifiers
import app.ui.modifier.PaddingModifier
import app.ui.modifier.PositionedModifier
import app.ui.modifier.SizeModifier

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
