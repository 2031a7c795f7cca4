package app.ui.components2

import app.ui.modifier.PaddingModifier
import app.ui.modifier.SizeModifier

interface SizeModifier6 : SizeModifier<SizeModifier6>, PaddingModifier<SizeModifier6>
{
	/**
	 * The companion implements the interface itself, so the bare type name can be passed where a
	 * starting SizeModifier6 is expected.
	 */
	companion object : SizeModifier6
	{
		// Every call forwards to this one shared instance; the companion keeps no state of its
		// own.
		private val delegate = SliderModifierImpl()

		override fun createDefault(): Any = delegate.createDefault()

		// with(delegate) supplies the receiver for the delegate's member extensions. The as cast
		// throws ClassCastException if the result is not a SizeModifier6. The overrides below
		// follow the same pattern.
		override fun SizeModifier6.defaultMinSize(minWidth: Float, minHeight: Float): SizeModifier6 =
			with(delegate) { this@defaultMinSize.defaultMinSize(minWidth, minHeight) } as SizeModifier6
		override fun SizeModifier6.requiredWidth(width: Float): SizeModifier6 =
			with(delegate) { this@requiredWidth.requiredWidth(width) } as SizeModifier6
		override fun SizeModifier6.requiredHeight(height: Float): SizeModifier6 =
			with(delegate) { this@requiredHeight.requiredHeight(height) } as SizeModifier6
		override fun SizeModifier6.size(size: Float): SizeModifier6 =
			with(delegate) { this@size.size(size) } as SizeModifier6
		override fun SizeModifier6.heightIn(minHeight: Float, maxHeight: Float): SizeModifier6 =
			with(delegate) { this@heightIn.heightIn(minHeight, maxHeight) } as SizeModifier6
		override fun SizeModifier6.padding(horizontal: Float, vertical: Float): SizeModifier6 =
			with(delegate) { this@padding.padding(horizontal, vertical) } as SizeModifier6
		override fun SizeModifier6.padding(start: Float, top: Float, end: Float, bottom: Float): SizeModifier6 =
			with(delegate) { this@padding.padding(start, top, end, bottom) } as SizeModifier6
		override fun SizeModifier6.sizeIn(minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float): SizeModifier6 =
			with(delegate) { this@sizeIn.sizeIn(minWidth, minHeight, maxWidth, maxHeight) } as SizeModifier6
		override fun SizeModifier6.widthIn(minWidth: Float, maxWidth: Float): SizeModifier6 =
			with(delegate) { this@widthIn.widthIn(minWidth, maxWidth) } as SizeModifier6
	}
}
