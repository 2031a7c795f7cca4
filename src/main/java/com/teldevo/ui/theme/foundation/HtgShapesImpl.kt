/*
 * Holds one immutable set of nine shape presets and builds it from radius tokens. Each preset
 * wraps a Compose shape in ComposeThemeShape. The rectangle preset reuses the shared
 * HtgRectangleShape and the pill preset uses CircleShape. The other presets are RoundedCornerShape
 * instances built from the small, medium, large and zero tokens. LocalHtgShapes uses this builder
 * for its default value.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable

/**
 * Default implementation of [HtgShapesInterface] that constructs presets from the
 * corresponding radius tokens exposed via [HtgRadiusInterface].
 */
@Immutable
internal data class HtgShapesImpl(
    override val rectangle: ShapeProvider,
    override val pill: ShapeProvider,
    override val small: ShapeProvider,
    override val medium: ShapeProvider,
    override val large: ShapeProvider,
    override val bubbleRight: ShapeProvider,
    override val bubbleLeft: ShapeProvider,
    override val largeTop: ShapeProvider,
    override val smallTop: ShapeProvider
) : HtgShapesInterface {
    /**
     * The factory keeps construction internal, so other modules get presets only through the
     * interface or LocalHtgShapes.
     */
    companion object {
        /**
         * Maps the provided radius tokens to a set of reusable shape presets that can be
         * injected via [LocalHtgShapes].
         *
         * @param radius corner radius tokens for the rounded presets.
         */
        internal fun fromRadius(radius: HtgRadiusInterface): HtgShapesInterface {
            // Corners are given as start and end, so Compose mirrors them in right-to-left
            // layouts. For example, the square top-end corner of bubbleRight is drawn on the left
            // there. If large were 16.dp, bubbleRight would round top-start, bottom-end and
            // bottom-start by 16.dp and use the zero token for top-end. The other asymmetric
            // presets follow the same pattern with different corners.
            return HtgShapesImpl(
                rectangle = HtgRectangleShape,
                pill = ComposeThemeShape(CircleShape),
                small = ComposeThemeShape(RoundedCornerShape(radius.small)),
                medium = ComposeThemeShape(RoundedCornerShape(radius.medium)),
                large = ComposeThemeShape(RoundedCornerShape(radius.large)),
                bubbleRight = ComposeThemeShape(
                    RoundedCornerShape(
                        topStart = radius.large,
                        topEnd = radius.zero,
                        bottomEnd = radius.large,
                        bottomStart = radius.large
                    )
                ),
                bubbleLeft = ComposeThemeShape(
                    RoundedCornerShape(
                        topStart = radius.zero,
                        topEnd = radius.large,
                        bottomEnd = radius.large,
                        bottomStart = radius.large
                    )
                ),
                largeTop = ComposeThemeShape(
                    RoundedCornerShape(
                        topStart = radius.large,
                        topEnd = radius.large,
                        bottomEnd = radius.zero,
                        bottomStart = radius.zero
                    )
                ),
                smallTop = ComposeThemeShape(
                    RoundedCornerShape(
                        topStart = radius.small,
                        topEnd = radius.small,
                        bottomEnd = radius.zero,
                        bottomStart = radius.zero
                    )
                )
            )
        }
    }
}
