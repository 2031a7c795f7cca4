package app.ui.components2

import androidx.compose.ui.unit.Dp
import modifier.SizeModifier

/**
 * The companion is the default value, so a bare SizeConstraintsModifier2 can be passed where a
 * modifier is expected.
 */
interface SizeConstraintsModifier2 : SizeModifier<SizeConstraintsModifier2> {

    // Default instance; every size operation is forwarded to a plain star modifier
    companion object SizeConstraintsModifierImpl : SizeConstraintsModifier2 by HtgStarModifierImpl()

}
