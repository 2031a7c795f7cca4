/*
 * Shows an offer's media as a two-column grid of thumbnails inside the fragment holder activity,
 * which OpenGalleryOverviewRouteFactory starts with the route's arguments.
 * GalleryOverviewViewModel, built with the fragment's SavedStateHandle, supplies the media and the
 * current gallery position. A tap stores the new position and asks the view model to open the full
 * gallery. That request comes back as a Route effect, which the fragment opens on its activity.
 */
package com.teldevo.ui.screens.gallery.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.compose.AppTheme
import coil.compose.AsyncImage
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.common.model.Image
import com.teldevo.shared.common.model.Video
import com.teldevo.shared.navigation.factory.OpenGalleryOverviewFactory
import fragmentholder.FragmentHolderActivityIntentFactory
import kotlinx.coroutines.launch
import route.Route

/** Opens the gallery overview of an offer's media in the fragment holder. */
class OpenGalleryOverviewRouteFactory(
    private val intentFactory: FragmentHolderActivityIntentFactory,
) : OpenGalleryOverviewFactory {
    override fun create(args: OpenGalleryOverviewFactory.Arguments): Route = Route { activity ->
        activity.startActivity(intentFactory.create(activity, GalleryOverviewFragment::class, args))
    }
}

/** Hosts the gallery overview: the offer's videos and images in a grid, each opening in full. */
class GalleryOverviewFragment : Fragment() {

    /**
     * The SavedStateHandle comes from the fragment's creation extras, and the tracker is injected
     * once, when the view model is created.
     */
    private val viewModel: GalleryOverviewViewModel by viewModels {
        viewModelFactory {
            initializer {
                GalleryOverviewViewModel(createSavedStateHandle()).also { it.injectTracker(MainApplication.instance.tracker) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Only Route effects are acted on; anything else the view model emits is dropped.
            viewModel.effects.collect { effect -> (effect as? Route)?.open(requireActivity()) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { AppTheme.themeWithSlots { Surface { GalleryOverview(viewModel) } } }
        }

    /**
     * Tracks on every resume, including a return from the full gallery.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
    }
}

@Composable
private fun GalleryOverview(viewModel: GalleryOverviewViewModel) {
    val media = viewModel.media.toList()
    // The stored position sets where the grid starts scrolled; rememberLazyGridState reads it only
    // when the state is first created.
    val gridState = rememberLazyGridState(initialFirstVisibleItemIndex = viewModel.state.value.currentGalleryPosition)
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.padding(4.dp),
    ) {
        // Videos use their thumbnail and images their medium URL; other media get no URL and an
        // empty description. The description counts from one, so position 2 of 10 items reads as 3
        // of 10.
        itemsIndexed(media) { position, item ->
            val (url, description) = when (item) {
                is Video -> item.thumbnail?.medium to stringResource(R.string.gallery_video, position + 1, media.size)
                is Image -> item.medium to stringResource(R.string.gallery_photo, position + 1, media.size)
                else -> null to ""
            }
            AsyncImage(
                model = url,
                contentDescription = description,
                contentScale = ContentScale.Crop,
                modifier = Modifier.aspectRatio(4f / 3f).clickable {
                    // The position is stored before the gallery opens, so the view model already
                    // holds the tapped index.
                    viewModel.setGalleryPosition(position)
                    viewModel.openGallery(position)
                },
            )
        }
    }
}
