package app.ui.components2

import androidx.compose.ui.unit.Dp
import app.ui.modifier.SizeModifier

/**
 * The companion is the default value, so a bare SizeConstraintsModifier2 can be passed where a
 * modifier is expected.
 */
interface SizeConstraintsModifier2 : SizeModifier<SizeConstraintsModifier2> {

    // Default instance; every size operation is forwarded to a plain star modifier
    companion object SizeConstraintsModifierImpl : SizeConstraintsModifier2 {
        /**
         * One shared delegate serves all callers, so it must hold no per-call state.
         */
        private val delegate = StarModifierImpl()

        /**
         * Inspection reports the delegate's value, not the receiver's.
         */
        override val inspectableValue: Any?
            get() = delegate.inspectableValue

        /**
         * this@defaultMinSize is the caller's modifier, not the companion. Passing it on keeps the
         * chain the caller built, and the same holds for each override below.
         */
        override fun SizeConstraintsModifier2.defaultMinSize(
            minWidth: Dp,
            minHeight: Dp
        ): SizeConstraintsModifier2 =
            with(delegate) { this@defaultMinSize.defaultMinSize(minWidth, minHeight) }

        override fun SizeConstraintsModifier2.fillMaxHeight(
            fraction: Float
        ): SizeConstraintsModifier2 = with(delegate) { this@fillMaxHeight.fillMaxHeight(fraction) }

        override fun SizeConstraintsModifier2.fillMaxSize(
            fraction: Float
        ): SizeConstraintsModifier2 = with(delegate) { this@fillMaxSize.fillMaxSize(fraction) }

        override fun SizeConstraintsModifier2.fillMaxWidth(
            fraction: Float
        ): SizeConstraintsModifier2 = with(delegate) { this@fillMaxWidth.fillMaxWidth(fraction) }

        override fun SizeConstraintsModifier2.heightIn(
            minHeight: Dp,
            maxHeight: Dp
        ): SizeConstraintsModifier2 =
            with(delegate) { this@heightIn.heightIn(minHeight, maxHeight) }

        override fun SizeConstraintsModifier2.sizeIn(
            minWidth: Dp,
            minHeight: Dp,
            maxWidth: Dp,
            maxHeight: Dp
        ): SizeConstraintsModifier2 =
            with(delegate) { this@sizeIn.sizeIn(minWidth, minHeight, maxWidth, maxHeight) }

        override fun SizeConstraintsModifier2.widthIn(
            minWidth: Dp,
            maxWidth: Dp
        ): SizeConstraintsModifier2 = with(delegate) { this@widthIn.widthIn(minWidth, maxWidth) }
    }

}
