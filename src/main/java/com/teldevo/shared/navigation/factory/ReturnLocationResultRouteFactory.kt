/*
 * Declares a result route factory contract for returning a chosen location together with search
 * parameters and origin. The caller selects one of three result keys. Args are parcelable so they
 * can travel with the route. LocationResultKey is also required by
 * OpenLocationsRouteFactory.Arguments.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcelable
import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.route.result.ResultKeyContract
import kotlinx.parcelize.Parcelize
import routing.ResultRouteFactory

interface ReturnLocationResultRouteFactory : ResultRouteFactory {

    /**
     * Each entry's value string is what it exposes as its ResultKeyContract.ResultKey value.
     */
    @Suppress("EnumNaming")
    enum class LocationResultKey(override val value: String) : ResultKeyContract.ResultKey {
        NEW_SEARCH("location_result_new_search"),
        UPDATE("location_update_result_serp"),
        UPDATE_MAP("location_update_result_map")
    }

    /**
     * Only isSearchParamsComplete has a default, false; every other field must be passed.
     */
    @Parcelize
    data class Args(
        val location: String,
        val searchParams: SearchParams,
        val isSearchParamsComplete: Boolean = false,
        val searchOrigin: SearchOrigin,
        val resultKey: LocationResultKey
    ) : Parcelable
}
