/*
 * Tracks how far a header has collapsed, using a height offset that runs from maxHeightOffset (the
 * gap between expanded and collapsed heights) down to zero, and publishes it as a Compose float
 * state. The object is its own NestedScrollConnection: before a child scrolls or flings, negative
 * y deltas lower the offset, and after the child has taken its share, positive leftover deltas
 * raise it again. Each change to the offset recomputes collapsedFraction, so readers recompose on
 * it. The companion saver writes the heights, the scrollable flag and the offset to a map so the
 * state can be rebuilt after recreation.
 */
package app.ui.components2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.max
import kotlin.math.min

internal class CollapsingToolbarState (
    override val expandedHeight: Float,
    override val collapsedHeight: Float,
    scrollable: Boolean = false,
    currentHeightOffset: Float? = null,
) : CollapsingHeaderState, NestedScrollConnection {

    companion object {
        /**
         * Restore casts each entry back to its type, so the four keys must match the ones written
         * by save.
         */
        val saver: Saver<CollapsingToolbarState, Any> =
            mapSaver(
                save = { value ->
                    mapOf(
                        "expandedHeight" to value.expandedHeight,
                        "collapsedHeight" to value.collapsedHeight,
                        "isScrollable" to value.scrollable,
                        "currentHeightOffset" to value.heightOffset,
                    )
                },
                restore = { json ->
                    CollapsingToolbarState(
                        expandedHeight = json["expandedHeight"] as Float,
                        collapsedHeight = json["collapsedHeight"] as Float,
                        scrollable = json["isScrollable"] as Boolean,
                        currentHeightOffset = json["currentHeightOffset"] as Float,
                    )
                },
            )
    }

    /**
     * The state hands itself out as the connection, so scroll callbacks and collapsedFraction
     * share one heightOffset.
     */
    private val connection = this
    override val nestedScrollConnection: NestedScrollConnection
        get() = connection

    private val collapsedFractionState: MutableFloatState = mutableFloatStateOf(0f)

    private val maxHeightOffset: Float = expandedHeight - collapsedHeight

    /**
     * With no saved offset, the header starts at maxHeightOffset, where collapsedFraction is 0.
     */
    private var heightOffset: Float = currentHeightOffset ?: maxHeightOffset
    private var scrollable: Boolean = scrollable

    init {
        // When not scrollable, the fraction stays at its initial 0, and canConsume then rejects
        // every delta.
        if (scrollable) {
            updateFraction(heightOffset)
        }
    }
    override val collapsedFraction: Float
        get() = collapsedFractionState.floatValue

    private fun updateFraction(offset: Float) {
        // The min keeps the fraction at or above 0. For example, with heights 200 and 56,
        // maxHeightOffset is 144, so an offset of 72 gives 0.5.
        setFraction(1f - min(offset / maxHeightOffset, 1f))
    }
    private fun setFraction(fraction: Float) {
        collapsedFractionState.floatValue = fraction
    }

    fun setScrollable(scrollable: Boolean) {
        scrollable.also { this.scrollable = it }
    }

    /**
     * Takes positive leftover y and raises the offset, capped at maxHeightOffset. It returns only
     * the part used: from offset 100, a delta of 60 overshoots to 160, so 144 is stored and 60 −
     * 16 = 44 is consumed.
     */
    private fun consumeCollapse(delta: Float): Float {
        if (!canConsume()) {
            return 0f
        }
        if (heightOffset == maxHeightOffset) {
            return 0f
        }
        if (delta <= 0) {
            return 0f
        }
        val updatedOffset = heightOffset + delta
        val newOffset = min(updatedOffset, maxHeightOffset)
        if (heightOffset == newOffset) {
            return 0f
        }
        heightOffset = newOffset
        updateFraction(newOffset)
        return delta - max(updatedOffset - maxHeightOffset, 0f)
    }

    /**
     * Takes negative y and lowers the offset, stopping at zero. It returns the part used: from
     * offset 30, a delta of −50 reaches −20, so 0 is stored and −50 − (−20) = −30 is consumed.
     */
    private fun consumeExpand(delta: Float): Float {
        if (!canConsume()) {
            return 0f
        }
        if (heightOffset == 0f) {
            return 0f
        }
        if (delta >= 0f) {
            return 0f
        }
        val updatedOffset: Float = heightOffset + delta
        val newOffset = max(updatedOffset, 0f)
        if (heightOffset == newOffset) {
            return 0f
        }
        heightOffset = newOffset
        updateFraction(newOffset)
        return delta - min(updatedOffset, 0f)
    }

    /**
     * Input is handled while scrolling is enabled, or while the header is already partly
     * collapsed.
     */
    private fun canConsume() = scrollable || collapsedFraction != 0f

    /**
     * The x axis is never consumed, so horizontal scrolling passes through untouched.
     */
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset = Offset(x = 0f, y = consumeExpand(available.y))

    override suspend fun onPreFling(available: Velocity): Velocity =
        Velocity(
            x = 0f,
            y = consumeExpand(available.y)
        )

    /**
     * Only the y that the child left unconsumed can move the header here.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset = Offset(x = 0f, y = consumeCollapse(available.y))

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity =
        Velocity(
            x = 0f,
            y = consumeCollapse(available.y)
        )
}
