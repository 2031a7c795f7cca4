/*
 * Declares a route factory contract for opening locations, with parcelable arguments that can
 * travel with the route.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcelable
import com.teldevo.shared.navigation.factory.ReturnLocationResultRouteFactory.LocationResultKey
import kotlinx.parcelize.Parcelize
import routefactory.RouteFactory

interface OpenLocationsRouteFactory : RouteFactory {

    /**
     * Only resultKey has no default, so callers must always choose one; both flags default to
     * false.
     */
    @Parcelize
    data class Arguments(
        val isNewSearch: Boolean = false,
        val navigateBackOnResult: Boolean = false,
        val resultKey: LocationResultKey
    ) : Parcelable
}
