/*
 * Shows a story as a scrolling list of its elements, each with its title, subtitle, description,
 * cards for related stories and an optional call-to-action button. StoryContentViewModel supplies
 * the items through stateFlow and is told about each element that appears and each click. The
 * fragment turns clicks into navigation: a button URL opens in a custom tab, and a related-story
 * card opens another story screen through openStoryContent, reusing the search params from this
 * screen's OpenStoryContentRoute.Args. The screen view is tracked on every resume.
 */
package com.teldevo.feature.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.search.web.sessionClient
import app.ui.compose.AppTheme
import bc.StoryElementsInteractorFactory
import com.teldevo.MainApplication
import com.teldevo.feature.story.api.StoryApi
import com.teldevo.feature.story.api.StoryDataType
import com.teldevo.feature.story.feeds.StoryElementItem
import com.teldevo.shared.common.search.SearchParams
import dc.StoryElementsTracker
import elements.StoryElementContent
import elements.StoryRelatedStoriesElement
import fragmentholder.FragmentHolderActivityIntentFactory
import network.NetworkStateListener
import routes.OpenCustomTabRouteFactory
import routing.readArgs

/** The story content screen (OpenStoryContentRoute): the story's elements, its buttons and related stories. */
class StoryContentFragment : Fragment() {

    private val viewModel: StoryContentViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                // The !! throws NullPointerException if the application has no environment yet, so
                // this screen must not be created before one exists.
                val client = app.environment!!.sessionClient()
                StoryContentViewModel(
                    NetworkStateListener(app),
                    StoryElementsInteractorFactory(StoryApi(client)),
                    StoryElementsTracker(app.tracker),
                    createSavedStateHandle(),
                ).also { it.injectTracker(app.tracker) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { AppTheme.themeWithSlots { StoryContent(viewModel, ::openUrl, ::openStory) } }
        }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from a custom tab or a related story
        // counts as another screen view.
        viewModel.trackScreenView()
    }

    private fun openUrl(item: StoryElementItem, url: String) {
        // The click is reported with its URL before navigation starts.
        viewModel.onElementClick(item, url)
        OpenCustomTabRouteFactory(MainApplication.instance.tracker)
            .create(OpenCustomTabRouteFactory.CustomTabArgs(url, viewModel.screen)).open(requireActivity())
    }

    /** A related story opens in a story screen of its own, for the same search. */
    private fun openStory(item: StoryElementItem, storyId: String, url: String) {
        viewModel.onElementClick(item, url)
        // The new screen gets this screen's search params; requireArguments() throws if the
        // fragment was created without arguments.
        openStoryContent(this, storyId, readArgs<OpenStoryContentRoute.Args>(requireArguments()).params)
    }
}

/** Opens the story [storyId] for the search [params]. */
fun openStoryContent(fragment: Fragment, storyId: String, params: SearchParams) =
    OpenStoryContentRoute(OpenStoryContentRoute.Args(StoryDataType(storyId), params), FragmentHolderActivityIntentFactory())
        .open(fragment.requireActivity())

@Composable
private fun StoryContent(
    viewModel: StoryContentViewModel,
    onUrl: (StoryElementItem, String) -> Unit,
    onStory: (StoryElementItem, String, String) -> Unit,
) {
    val state by viewModel.stateFlow.collectAsState()
    LazyColumn(Modifier.padding(16.dp)) {
        // Items are keyed by id, so the LaunchedEffect below fires once each time an item enters
        // composition, not on every state update; an item scrolled away and back is reported
        // again.
        items(state.items, key = { it.id }) { item ->
            val element = item.element() as StoryElementContent
            // url is null when the element has no button or the button has no URL; the view is
            // then reported with an empty string and no button is drawn.
            val url = element.ctaButton?.url?.value
            LaunchedEffect(item.id) { viewModel.onElementView(item, url.orEmpty()) }
            Column(Modifier.padding(vertical = 8.dp)) {
                // Missing texts are skipped rather than drawn as empty lines.
                listOfNotNull(element.title, element.subTitle, element.description).forEach { Text(it) }
                (element as? StoryRelatedStoriesElement)?.stories?.forEach { card ->
                    Text(
                        listOfNotNull(card.title, card.locationPrice).joinToString(" "),
                        Modifier.clickable { onStory(item, card.storyId, card.ctaButton?.url?.value.orEmpty()) }.padding(vertical = 4.dp),
                    )
                }
                // When the button has no label, the URL itself becomes the button text.
                if (url != null) TextButton(onClick = { onUrl(item, url) }) { Text(element.ctaButton?.label ?: url) }
            }
        }
    }
}
