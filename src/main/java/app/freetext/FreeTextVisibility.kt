package app.freetext

/** Whether the free-text filter card is on screen, as its visibility tracking reports it. */
sealed class FreeTextVisibility {
    data object Hidden : FreeTextVisibility()

    /** On screen, with the visible part of its height (0..1]. */
    data class Shown(val fraction: Float) : FreeTextVisibility()
}
