/*
 * Lets a fragment open the calendar for a result: the route pairs a calendar result key with
 * parcelable Arguments that wrap SearchParams.
 */
package com.teldevo.shared.navigation.route.result

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import kotlinx.parcelize.Parcelize

class CalendarResultRoute(
    override val resultKey: OpenCalendarForResultRouteFactory.CalendarResultKey,
    override val args: Arguments
) : ResultKeyContract() {

    @Parcelize
    data class Arguments(val searchParams: SearchParams) : Parcelable

    companion object {

        fun launch(
            fragment: Fragment,
            resultKey: OpenCalendarForResultRouteFactory.CalendarResultKey,
            callback: (SearchParams) -> Unit
        ) {
            // registerForResult receives this companion, the fragment and the key, and the lambda
            // hands callback only the searchParams of each returned Arguments.
            registerForResult<Arguments>(this, fragment, resultKey) { callback(it.searchParams) }
        }
    }
}
