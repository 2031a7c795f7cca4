/*
 * Draws a search screen as one LazyColumn fed by the view model's result, error and isLoading
 * flows. A single header item holds the form buttons, the top locations (only before any result),
 * the progress bar, the error text, the summary, the compare button and the story titles. Each
 * offer then follows as its own keyed row drawn by OfferRow. The list's scroll state drives two
 * effects: one reports the keys of visible rows to viewModel.visibleOfferIds, and one calls
 * loadMore at the end. Every search goes through viewModel.search, with viewModel.params used
 * unchanged, replaced by the filters button, or edited with a tapped location.
 */
package com.teldevo.ui.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.teldevo.R
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.edit
import elements.StoryElementContent
import errors.errorMessage
import com.teldevo.feature.filters.FiltersButton

/**
 * The search form (location, guests, and the search button), the top locations to search in with their images (before a
 * search), a progress bar while the search loads, and the offers of the search: the summary, the titles of its story's
 * elements (each opens the story), then one row an offer; the end of the list asks for the next offers.
 */
@Composable
fun SearchScreen(
    viewModel: SearchResultsViewModel, sharedDataId: SharedDataId, onGuests: () -> Unit, onLocation: () -> Unit, onDates: () -> Unit, modifier: Modifier = Modifier,
    onOffer: (OfferPreview) -> Unit = {},
    onMap: () -> Unit = {},
    onStory: (String) -> Unit = {},
    onCompare: () -> Unit = {},
) {
    val result by viewModel.result.collectAsState()
    val error by viewModel.error.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val list = rememberLazyListState()
    // True when the last visible index is the final one: with a header and ten offers (11 items)
    // it turns true once index 10 shows. An empty layout compares null with -1, so it is false. A
    // result with no offers leaves the header alone as item 0 of 1, so it is true. derivedStateOf
    // recomposes readers only when the Boolean flips, not on every scroll frame.
    val atEnd by remember { derivedStateOf { list.layoutInfo.visibleItemsInfo.lastOrNull()?.index == list.layoutInfo.totalItemsCount - 1 } }
    // The offers on screen load first; at the end of the list, after each result, the next batch.
    LaunchedEffect(list) { snapshotFlow { list.layoutInfo.visibleItemsInfo.mapNotNull { it.key as? String } }.collect { viewModel.visibleOfferIds = it } }
    // Keyed on result too, so when a new batch arrives while the end is still in view, the effect
    // restarts and asks for the next one; before the first result nothing loads.
    LaunchedEffect(atEnd, result) { if (atEnd && result != null) viewModel.loadMore() }
    // The form and the top locations scroll with the offers, so each can be reached on a short screen.
    LazyColumn(modifier.padding(16.dp), state = list) { item { Column {
        Button(onClick = onLocation) { Text(stringResource(R.string.locations_query)) }
        Button(onClick = onDates) { Text(stringResource(R.string.search_dates)) }
        Button(onClick = onGuests) { Text(stringResource(R.string.search_guests)) }
        Row {
            // filterDetails is null until a search has returned; the params the button hands back
            // start a fresh search.
            FiltersButton(viewModel.params.value, result?.filterDetails, sharedDataId) { viewModel.search(it) }
            Button(onClick = onMap) { Text(stringResource(R.string.map_open)) }
        }
        Button(onClick = { viewModel.search(viewModel.params.value) }) { Text(stringResource(R.string.search_run)) }
        if (result == null) {
            val topLocations by viewModel.topLocations.collectAsState()
            Column {
                // A tapped location edits a copy of the current params to that location's id and
                // searches with it; the other params stay as they are.
                topLocations.forEach { location ->
                    Row(
                        Modifier.clickable { viewModel.search(viewModel.params.value.edit().location(location.id).toSearchParams()) }.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AsyncImage(location.image.small.value, location.label, Modifier.size(48.dp).padding(end = 8.dp), contentScale = ContentScale.Crop)
                        Text(location.label)
                    }
                }
            }
        }
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        error?.let { Text(errorMessage(LocalContext.current, it)) }
        result?.summary?.title?.let { Text(it, Modifier.padding(vertical = 8.dp)) }
        // Comparing needs at least two offers, so with one offer or none no button is shown.
        if (result?.offers.orEmpty().size > 1) Button(onClick = onCompare) { Text(stringResource(R.string.comparison_compare)) }
        // Only content elements are listed, and only those with a title; a tap passes the
        // element's storyId on.
        result?.story?.elements.orEmpty().filterIsInstance<StoryElementContent>().forEach { element ->
            element.title?.let { Text(it, Modifier.clickable { onStory(element.storyId) }) }
        }
    } }
        // Rows are keyed by offer id, so a row keeps its identity when later batches are appended.
        items(result?.offers.orEmpty(), key = { it.id }) { OfferRow(it, onOffer) }
    }
}

@Composable
private fun OfferRow(preview: OfferPreview, onOffer: (OfferPreview) -> Unit) {
    val offer = preview.offer
    Column(Modifier.clickable { onOffer(preview) }.padding(vertical = 8.dp)) {
        Text(offer.generalTitle)
        offer.shortLocation?.let { Text(it) }
        // Price and label share one Text, joined by a space; with one of them null the other
        // stands alone, and with both null no Text is drawn.
        listOfNotNull(offer.price?.info?.price, offer.price?.info?.label).takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" ")) }
    }
}
