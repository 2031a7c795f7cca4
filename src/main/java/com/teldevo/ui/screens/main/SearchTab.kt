package com.teldevo.ui.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.ui.screens.search.SearchResultsViewModel
import com.teldevo.ui.screens.search.SearchScreen

/** The search tab: the search screen, searching with the params the user set. */
@Composable
internal fun SearchTab(modifier: Modifier) {
    SearchScreen(viewModel { SearchResultsViewModel() }, { SearchFiltersParams(emptyMap()) }, modifier)
}
