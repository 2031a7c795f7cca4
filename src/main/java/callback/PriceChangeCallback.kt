package callback

/** A price slider change: the selector id, then the new minimum and maximum. */
typealias PriceChangeCallback = (String, Int, Int) -> Unit
