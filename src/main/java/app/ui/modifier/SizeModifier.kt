/*
 * Wraps Compose's size, width, height and constraint modifiers so a SizeModifier chain can call
 * them directly; each method applies the matching Compose function to the held Modifier through
 * updateComposeModifier and returns a new SizeModifier. Order matters as in Compose: an earlier
 * size call constrains the later ones.
 */
package app.ui.modifier

import androidx.compose.foundation.layout.*
import androidx.compose.ui.unit.Dp

interface SizeModifier : ComposeModifier {

    fun SizeModifier.height(intrinsicSize: IntrinsicSize): SizeModifier = updateComposeModifier {
        height(intrinsicSize)
    }

    fun SizeModifier.height(height: Dp): SizeModifier = updateComposeModifier {
        height(height)
    }

    /**
     * Dp.Unspecified leaves that bound open; for example, heightIn(minHeight = 48.dp) sets only a
     * 48 dp minimum.
     */
    fun SizeModifier.heightIn(
        minHeight: Dp = Dp.Unspecified,
        maxHeight: Dp = Dp.Unspecified
    ): SizeModifier = updateComposeModifier {
        heightIn(minHeight, maxHeight)
    }

    /**
     * Unlike height, requiredHeight ignores the incoming constraints.
     */
    fun SizeModifier.requiredHeight(intrinsicSize: IntrinsicSize): SizeModifier = updateComposeModifier {
        requiredHeight(intrinsicSize)
    }

    fun SizeModifier.widthIn(
        minWidth: Dp = Dp.Unspecified,
        maxWidth: Dp = Dp.Unspecified
    ): SizeModifier = updateComposeModifier {
        widthIn(minWidth, maxWidth)
    }

    fun SizeModifier.width(intrinsicSize: IntrinsicSize): SizeModifier = updateComposeModifier {
        width(intrinsicSize)
    }

    fun SizeModifier.width(width: Dp): SizeModifier = updateComposeModifier {
        width(width)
    }

    /**
     * These minimums take effect only when the incoming constraints do not already set a minimum.
     */
    fun SizeModifier.defaultMinSize(
        minWidth: Dp = Dp.Unspecified,
        minHeight: Dp = Dp.Unspecified
    ): SizeModifier = updateComposeModifier {
        defaultMinSize(minWidth, minHeight)
    }

    /**
     * The fraction scales the maximum available height; 0.5f on a 400 dp bound gives 200 dp.
     */
    fun SizeModifier.fillMaxHeight(fraction: Float = 1f): SizeModifier = updateComposeModifier {
        fillMaxHeight(fraction)
    }

    fun SizeModifier.fillMaxWidth(fraction: Float = 1f): SizeModifier = updateComposeModifier {
        fillMaxWidth(fraction)
    }

    fun SizeModifier.fillMaxSize(fraction: Float = 1f): SizeModifier = updateComposeModifier {
        fillMaxSize(fraction)
    }

    fun SizeModifier.sizeIn(
        minWidth: Dp = Dp.Unspecified,
        minHeight: Dp = Dp.Unspecified,
        maxWidth: Dp = Dp.Unspecified,
        maxHeight: Dp = Dp.Unspecified
    ): SizeModifier = updateComposeModifier {
        sizeIn(minWidth, minHeight, maxWidth, maxHeight)
    }

    fun SizeModifier.size(width: Dp, height: Dp): SizeModifier = updateComposeModifier {
        size(width, height)
    }

    fun SizeModifier.size(size: Dp): SizeModifier = updateComposeModifier {
        size(size)
    }
}
