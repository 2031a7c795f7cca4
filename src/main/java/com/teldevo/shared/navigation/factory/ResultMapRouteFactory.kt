/*
 * Declares a result route factory contract for the map, whose key enum supplies the string
 * identifying a returned result, plus parcelable arguments.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcelable
import com.teldevo.shared.navigation.route.result.ResultKeyContract
import kotlinx.parcelize.Parcelize
import routing.ResultRouteFactory

interface ResultMapRouteFactory : ResultRouteFactory {

    @Suppress("EnumNaming")
    enum class ResultMapKey(override val value: String) : ResultKeyContract.ResultKey {
        SERP("compose_map_to_serp_result_key")
    }

    /**
     * visibleOfferId may be null, while resultKey must always be given.
     */
    @Parcelize
    data class Arguments(
        val visibleOfferId: String?,
        val resultKey: ResultMapKey,
    ) : Parcelable
}
