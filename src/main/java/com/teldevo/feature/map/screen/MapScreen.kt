package com.teldevo.feature.map.screen

/** The search map screen's marker kinds. */
object MapScreen {
    object MapScreenMarkers {
        /** An offer of the search, of an alternative search, or one on the wish list. */
        enum class MarkerType { MAIN, ALTERNATIVE, WISH_LIST }
    }
}
