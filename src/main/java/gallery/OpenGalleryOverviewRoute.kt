package gallery

import com.teldevo.shared.navigation.factory.OpenGalleryOverviewFactory
import com.teldevo.ui.screens.gallery.overview.OpenGalleryOverviewRouteFactory
import fragmentholder.FragmentHolderActivityIntentFactory
import route.Route

/** Opens the offer's gallery overview at the given image. */
class OpenGalleryOverviewRoute(args: OpenGalleryOverviewFactory.Arguments) :
    Route by OpenGalleryOverviewRouteFactory(FragmentHolderActivityIntentFactory()).create(args)
