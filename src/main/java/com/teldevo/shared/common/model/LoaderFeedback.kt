/*
 * Live-search lifecycle signals passed to Loader.reportFeedback: started, result received and
 * ended.
 */
package com.teldevo.shared.common.model

enum class LoaderFeedback {
    STARTED_LIVE_SEARCH,
    RECEIVED_LIVE_SEARCH_RESULT,
    ENDED_LIVE_SEARCH
}
