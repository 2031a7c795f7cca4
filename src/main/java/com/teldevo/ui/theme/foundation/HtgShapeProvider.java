package com.teldevo.ui.theme.foundation;

import androidx.compose.ui.graphics.Shape;

/**
 * Single source of a Shape for whatever implements it.
 */
public interface HtgShapeProvider {
    Shape getShape();
}
