package com.teldevo.ui.theme.foundation

import androidx.compose.ui.graphics.Shape as ComposeShape

/**
 * Single source of a Shape for whatever implements it.
 */
interface HtgShapeProvider {
    val shape: ComposeShape
}

/** The names the tree also uses for a shape provider. */
typealias ShapeProvider = HtgShapeProvider
typealias ThemeShape = HtgShapeProvider
typealias Shape = HtgShapeProvider

/** The rectangle preset under its lower-case name. */
val htgRectangleShape: HtgShapeProvider get() = HtgRectangleShape
