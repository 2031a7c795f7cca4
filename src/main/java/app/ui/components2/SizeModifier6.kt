package app.ui.components2

import modifier.PaddingModifier
import modifier.SizeModifier

interface SizeModifier6 : SizeModifier<SizeModifier6>, PaddingModifier<SizeModifier6>
{
	/**
	 * The companion implements the interface itself, so the bare type name can be passed where a
	 * starting SizeModifier6 is expected.
	 */
	companion object Default : SizeModifier6 by HtgSliderModifierImpl()
}
