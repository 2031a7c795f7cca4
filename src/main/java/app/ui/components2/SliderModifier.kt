package app.ui.components2

import modifier.PaddingModifier
import modifier.SizeModifier

interface SliderModifier : SizeModifier<SliderModifier>, PaddingModifier<SliderModifier>
{
	/**
	 * The companion implements the interface itself, so the bare type name can be passed where a
	 * starting SliderModifier is expected.
	 */
	companion object Default : SliderModifier by HtgSliderModifierImpl()
}
