package com.teldevo.ui.screens.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams

/**
 * The search screen: the search tab, or a search opened by [OpenSearchRoute], which searches its
 * params at once.
 */
class SearchDestination : Fragment() {
    private val search: MviSearchViewModel by viewModels()
    private val results: SearchResultsViewModel by viewModels()

    private val params: SearchParams by lazy {
        arguments?.takeIf { it.containsKey(routing.ROUTE_ARGS) }?.let { OpenSearchRoute.fromBundle(it).searchParams }
            ?: SearchFiltersParams(emptyMap())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        search.injectTracker(MainApplication.instance.tracker)
        if (savedInstanceState == null && arguments?.containsKey(routing.ROUTE_ARGS) == true) results.search(params)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppTheme.themeWithSlots { SearchScreen(results, { params }) } }
        }

    override fun onResume() {
        super.onResume()
        search.trackScreenView()
    }
}
