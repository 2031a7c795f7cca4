package app.ui.components2;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public interface CollapsingHeaderState {
    /**
     * Collapse progress and height bounds, plus the nested-scroll connection that drives them.
     */
    float getCollapsedFraction();

    float getMaxHeight();

    float getMinHeight();

    NestedScrollConnection getNestedScrollConnection();
}
