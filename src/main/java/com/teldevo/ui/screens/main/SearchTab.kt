package com.teldevo.ui.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.teldevo.ui.screens.search.SearchDestination

/** The search tab: the search screen. */
@Composable
internal fun SearchTab(modifier: Modifier) {
    FragmentTab("search", modifier) { SearchDestination() }
}
