package detailsdata

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import feed.FeedItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import items.DetailsItem

/** The details screen's list: its items, the adapter that shows them, and the stream of its first item. */
class DetailsListManager(val adapter: RecyclerView.Adapter<*>) {
    private val updates = BehaviorSubject.create<List<FeedItem>>()

    var items: List<FeedItem> = emptyList()
        private set

    fun updateItems(newItems: List<FeedItem>) {
        items = newItems
        updates.onNext(newItems)
    }

    /** The first item of each non-empty list. */
    fun itemStream(): Observable<FeedItem> = updates.filter { it.isNotEmpty() }.map { it[0] }

    fun getItem(position: Int): DetailsItem? = items.getOrNull(position) as? DetailsItem

    fun findItem(id: String): DetailsItem? = items.firstOrNull { it.feedItemId == id } as? DetailsItem

    fun isEmpty(): Boolean = items.isEmpty()

    fun itemCount(): Int = items.size
}

/** Rows are the same offer by id; their contents differ when any loaded part changed. */
class DetailsDiffCallback(private val oldItems: List<FeedItem>, private val newItems: List<FeedItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].feedItemId == newItems[newItemPosition].feedItemId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]
}

/** The items the details show for the offer they were opened with: that offer alone, when the feed has it. */
object DetailsItemsFilter {
    fun filter(items: List<FeedItem>, selectedId: String?): List<FeedItem> =
        if (selectedId == null) items else items.filter { it.feedItemId == selectedId }
}
