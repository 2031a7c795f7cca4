/*
 * Adapts a fixed Compose Shape to ShapeProvider, returning it unchanged from shape.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.ui.graphics.Shape

internal class ComposeThemeShape(
    private val composeShape: Shape,
) : ShapeProvider {
    override val shape: Shape
        get() = composeShape
}
