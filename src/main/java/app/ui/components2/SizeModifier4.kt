package app.ui.components2

import app.ui.modifier.PaddingModifier
import app.ui.modifier.SizeModifier

/**
 * A modifier with size and padding functions whose receiver and result type is [SizeModifier4].
 */
public interface SizeModifier4 : SizeModifier<SizeModifier4>, PaddingModifier<SizeModifier4> {
    /**
     * Default instance. Every call is forwarded to a [SizeModifierImpl] built on the empty
     * compose modifier.
     */
    public companion object DEFAULT : SizeModifier4 {

        /**
         * Built once on the empty compose modifier and shared by every call below.
         */
        private val delegate = SizeModifierImpl()

        // size modifiers
        override fun SizeModifier4.defaultMinSize(minWidth: Float, minHeight: Float): SizeModifier4 {
            // with(delegate) makes the delegate the dispatch receiver, so its implementation runs
            // on the given receiver; without it the call would resolve to this same override and
            // recurse forever.
            return with(delegate) { this@defaultMinSize.defaultMinSize(minWidth, minHeight) }
        }

        override fun SizeModifier4.size(fraction: Float): SizeModifier4 {
            // Same forwarding as defaultMinSize; the result is built from the receiver, not from
            // the delegate's empty modifier.
            return with(delegate) { this@size.size(fraction) }
        }

        override fun SizeModifier4.width(width: Float): SizeModifier4 {
            return with(delegate) { this@width.width(width) }
        }

        override fun SizeModifier4.height(height: Float): SizeModifier4 {
            return with(delegate) { this@height.height(height) }
        }

        override fun SizeModifier4.heightIn(
            minHeight: Float,
            maxHeight: Float
        ): SizeModifier4 {
            return with(delegate) { this@heightIn.heightIn(minHeight, maxHeight) }
        }

        override fun SizeModifier4.padding(horizontal: Float, vertical: Float): SizeModifier4 {
            return with(delegate) { this@padding.padding(horizontal, vertical) }
        }

        override fun SizeModifier4.padding(start: Float, top: Float, end: Float, bottom: Float): SizeModifier4 {
            return with(delegate) { this@padding.padding(start, top, end, bottom) }
        }

        override fun SizeModifier4.sizeIn(
            minWidth: Float,
            minHeight: Float,
            maxWidth: Float,
            maxHeight: Float
        ): SizeModifier4 {
            return with(delegate) { this@sizeIn.sizeIn(minWidth, minHeight, maxWidth, maxHeight) }
        }

        override fun SizeModifier4.widthIn(minWidth: Float, maxWidth: Float): SizeModifier4 {
            return with(delegate) { this@widthIn.widthIn(minWidth, maxWidth) }
        }

        /**
         * Reports the delegate's properties, which are those of the empty modifier.
         */
        override fun inspectableProperties(): Any? {
            return delegate.inspectableProperties()
        }
    }
}
