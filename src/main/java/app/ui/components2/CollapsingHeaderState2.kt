/*
 * Models a header that stays fully collapsed: minimum and maximum height both equal the
 * constructor's collapsedHeight, and collapsedFraction is fixed at 1. The class serves as its own
 * nested scroll connection without overriding any callback. It survives state saving through a map
 * saver that stores only the height.
 */
package app.ui.components2

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

internal class CollapsingHeaderState2(override val collapsedHeight: Float) : CollapsingHeaderState, NestedScrollConnection {
    /**
     * Reads minHeight, which returns the constructor value, so maxHeight always matches minHeight.
     */
    private val collapsedHeightPx: Float = minHeight

    override val minHeight: Float
        get() = collapsedHeight

    override val collapsedFraction = 1f

    override val maxHeight
        get() = collapsedHeightPx

    override val nestedScrollConnection: NestedScrollConnection
        get() = this

    internal companion object {

        val saver: Saver<CollapsingHeaderState2, Any> = mapSaver(
            save = { state -> with(this) { saveState(state) } },
            restore = { map -> restoreState(map) },
        )

        private fun SaverScope.saveState(state: CollapsingHeaderState2): Map<String, Any?> = mapOf(
            "collapsedHeight" to state.minHeight,
        )

        private fun restoreState(map: Map<String, Any?>): CollapsingHeaderState2 = CollapsingHeaderState2(
            collapsedHeight = map["collapsedHeight"] as Float,
        )
    }
}
