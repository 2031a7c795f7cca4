/*
 * Converts coordinates to a LatLon with latitude and longitude unchanged.
 */
package app.mapping

import app.model.Coordinates
import com.teldevo.shared.common.model.filters.LatLon

internal fun Coordinates.toLatLon(): LatLon =
    LatLon(this.latitude, this.longitude)
