package app.ui.components2

import modifier.ClickableModifier
import modifier.GraphicsModifiers
import modifier.PaddingModifier
import modifier.PositionedModifier
import modifier.SizeModifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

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
    companion object DefaultImpl : HtgModifier2 by TextModifier() {
        /** This default instance, under the name the settings screens call it by. */
        val DEFAULT: HtgModifier2 get() = this
    }

    /** [modifier] padded by [horizontal] at the sides and [vertical] at top and bottom. */
    fun paddingSymmetric(modifier: HtgModifier2, horizontal: Dp = 0.dp, vertical: Dp = 0.dp): HtgModifier2 =
        modifier.padding(horizontal, vertical)

    fun padding(modifier: HtgModifier2, horizontal: Dp = 0.dp, vertical: Dp = 0.dp): HtgModifier2 =
        modifier.padding(horizontal, vertical)

}
