// Stands in for the Google Maps view (a map renderer, not rebuilt here): a plain surface without
// tiles that shows the bounds it is handed (with a margin, like a camera fitted to bounds), draws
// each marker's icon with its anchor on the marker's place, calls a marker's onClick when its icon
// is tapped and onMapClick for a tap elsewhere, and pans on drag, reporting the bounds then visible.
package mapview

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import com.teldevo.shared.common.model.filters.GeoBounds
import com.teldevo.shared.common.model.filters.LatLon
import kotlin.math.roundToInt

/** A marker: its place, its icon with the icon's vertical anchor (the point that sits on the place), a title, its z-order. */
class MapMarker(
    val position: LatLon,
    val icon: Bitmap,
    val anchorV: Float,
    val title: String,
    val zIndex: Float,
    val onClick: () -> Unit,
)

private const val MARGIN = 0.1
private const val MIN_SPAN = 0.01

/** [bounds] widened by a margin on every side, and to a minimal span around a single place. */
private fun fitted(bounds: GeoBounds): GeoBounds {
    val latSpan = maxOf(bounds.northEast.lat - bounds.southWest.lat, MIN_SPAN)
    val lngSpan = maxOf(bounds.northEast.lng - bounds.southWest.lng, MIN_SPAN)
    val centre = LatLon((bounds.northEast.lat + bounds.southWest.lat) / 2, (bounds.northEast.lng + bounds.southWest.lng) / 2)
    val halfLat = latSpan * (0.5 + MARGIN)
    val halfLng = lngSpan * (0.5 + MARGIN)
    return GeoBounds(
        LatLon(centre.lat + halfLat, centre.lng - halfLng),
        LatLon(centre.lat + halfLat, centre.lng + halfLng),
        LatLon(centre.lat - halfLat, centre.lng - halfLng),
    )
}

private fun GeoBounds.moved(dLat: Double, dLng: Double) = GeoBounds(
    northWest?.let { LatLon(it.lat + dLat, it.lng + dLng) },
    LatLon(northEast.lat + dLat, northEast.lng + dLng),
    LatLon(southWest.lat + dLat, southWest.lng + dLng),
)

/**
 * The map. A new [cameraBounds] moves it there and [onCameraBoundsApplied] tells the bounds it
 * shows then; after a drag, [onCameraMoved] tells the new ones.
 */
@Composable
fun MapView(
    cameraBounds: GeoBounds?,
    markers: List<MapMarker>,
    onCameraBoundsApplied: (GeoBounds) -> Unit,
    onCameraMoved: (GeoBounds) -> Unit,
    onMapClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var visible by remember { mutableStateOf<GeoBounds?>(null) }
    val applied by rememberUpdatedState(onCameraBoundsApplied)
    LaunchedEffect(cameraBounds) {
        cameraBounds?.let(::fitted)?.let {
            visible = it
            applied(it)
        }
    }
    BoxWithConstraints(
        modifier
            .clipToBounds()
            .background(Color(0xFFDDE8D4))
            .pointerInput(Unit) { detectTapGestures { onMapClick() } }
            .pointerInput(Unit) {
                var dx = 0f
                var dy = 0f
                detectDragGestures(
                    onDragStart = { dx = 0f; dy = 0f },
                    onDrag = { change, amount -> change.consume(); dx += amount.x; dy += amount.y },
                    onDragEnd = {
                        visible?.let { shown ->
                            val latSpan = shown.northEast.lat - shown.southWest.lat
                            val lngSpan = shown.northEast.lng - shown.southWest.lng
                            val moved = shown.moved(dy / size.height * latSpan, -dx / size.width * lngSpan)
                            visible = moved
                            onCameraMoved(moved)
                        }
                    },
                )
            },
    ) {
        val shown = visible ?: return@BoxWithConstraints
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        markers.forEach { marker ->
            val x = (marker.position.lng - shown.southWest.lng) / (shown.northEast.lng - shown.southWest.lng) * width
            val y = (shown.northEast.lat - marker.position.lat) / (shown.northEast.lat - shown.southWest.lat) * height
            Image(
                marker.icon.asImageBitmap(),
                contentDescription = marker.title,
                modifier = Modifier
                    .zIndex(marker.zIndex)
                    .offset { IntOffset((x - marker.icon.width / 2.0).roundToInt(), (y - marker.icon.height * marker.anchorV).roundToInt()) }
                    .clickable(onClick = marker.onClick),
            )
        }
    }
}
