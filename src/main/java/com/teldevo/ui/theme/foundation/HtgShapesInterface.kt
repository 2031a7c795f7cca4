package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Immutable

/**
 * Shared shape presets for rounded rectangles and other clip shapes.
 */
@Immutable
interface HtgShapesInterface {

    /** Plain rectangular shape without rounded corners. */
    val rectangle: ShapeProvider

    /** Fully rounded pill shape. */
    val pill: ShapeProvider

    /** Small rounded rectangle shape. */
    val small: ShapeProvider

    /** Medium rounded rectangle shape. */
    val medium: ShapeProvider

    /** Large rounded rectangle shape. */
    val large: ShapeProvider

    /** Large rounded shape with a square top-end corner. */
    val bubbleRight: ShapeProvider

    /** Large rounded shape with a square top-start corner. */
    val bubbleLeft: ShapeProvider

    /** Rounded shape where only the top corners are rounded. */
    val largeTop: ShapeProvider

    /** Rounded shape where only the top corners are rounded (smaller). */
    val smallTop: ShapeProvider
}
