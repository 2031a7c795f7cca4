package jj

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.model.Image
import com.teldevo.shared.common.model.Video
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.navigation.factory.OpenGalleryOverviewFactory
import route.Route
import routing.readArgs

/** Reads route arguments of type [T] back from a screen's saved state. */
class ArgsResolver<T : Parcelable> {
    fun resolve(savedStateHandle: SavedStateHandle): T = readArgs(savedStateHandle)
}

/** The gallery overview's arguments: the offer whose media it shows, its niceId and the position to show. */
object GalleryArgs {
    val resolver = ArgsResolver<OpenGalleryOverviewFactory.Arguments>()
}

/**
 * Opens one of the offer's media in full: the media in the overview's order (videos, then images),
 * the one at [position] shown by the system's viewer.
 */
class OpenGalleryOverviewEvent(
    private val offer: Offer,
    private val niceId: String?,
    private val position: Int,
) : Route {
    override fun open(activity: FragmentActivity) {
        val media = offer.videos.orEmpty() + offer.images.orEmpty()
        val url = when (val item = media.getOrNull(position)) {
            is Video -> item.url
            is Image -> item.large ?: item.medium ?: item.small
            else -> null
        } ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
