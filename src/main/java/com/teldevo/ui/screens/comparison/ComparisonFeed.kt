package com.teldevo.ui.screens.comparison

import android.os.Parcelable
import com.teldevo.data.user.WishList
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.SearchParams
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow
import io.reactivex.BackpressureStrategy
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * The compared offers' items: each new list of feed indexes is looked up in [offers] (the offers
 * found, in the list's order) and marked with whether the offer is in one of the user's wish lists,
 * again whenever the offers or the wish lists change.
 */
class ComparisonFeed(
    private val offers: (List<SearchFeedIndex>) -> Flow<List<OfferPreview>>,
    private val searchParams: () -> SearchParams?,
    private val wishList: WishList,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun feed(items: Flow<List<Parcelable>>): Flow<List<ComparisonItem>> = items.flatMapLatest { list ->
        val indexes = list.filterIsInstance<SearchFeedIndex>()
        if (indexes.isEmpty()) return@flatMapLatest flowOf(emptyList())
        wishList.refresh()
        combine(offers(indexes), wishList.observe().toFlowable(BackpressureStrategy.LATEST).asFlow()) { previews, lists ->
            val saved = lists.flatMap { it.offerIds }.toSet()
            indexes.mapNotNull { index ->
                previews.find { it.id == index.offerId }?.let { ComparisonItem.create(index, it, searchParams(), it.id in saved) }
            }
        }
    }
}

/** A list held by the view model; [onChange] gets each newly assigned list. */
fun observableItems(initial: List<Parcelable>, onChange: (List<Parcelable>) -> Unit): ReadWriteProperty<Any?, List<Parcelable>> =
    Delegates.observable(initial) { _, _, new -> onChange(new) }
