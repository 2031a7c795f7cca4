package session

import java.util.concurrent.atomic.AtomicInteger

/** What the current app session has searched: the number of searches run so far. */
class SearchSessionInfo {
    private val searchCount = AtomicInteger(0)

    fun currentSearchCount(): AtomicInteger = searchCount

    /** Counts one more search. */
    fun onSearch() {
        searchCount.incrementAndGet()
    }
}
