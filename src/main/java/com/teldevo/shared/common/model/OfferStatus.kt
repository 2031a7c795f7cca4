package com.teldevo.shared.common.model

/**
 * A description of the current status of an offer.
 */
enum class OfferStatus {
    /**
     * Ordinals follow declaration order, so reordering these constants changes their ordinal
     * values.
     */
    LOADED,
    LOADED_DIRTY,
    NOT_LOADED,
    INCOMPLETE,
    NOT_AVAILABLE
}
