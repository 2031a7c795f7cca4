package session

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.navigation.factory.FiltersResultRouteFactory
import navigation.FilterResult
import route.Route

/**
 * Hands the filters screen's result to the screen that opened it: the applied search becomes the
 * activity's result, under the result key the opener listens to.
 */
class FilterResultCommand(val result: FilterResult) : Route {
    override fun open(activity: FragmentActivity) {
        when (result) {
            is FilterResult.Apply -> activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    result.key.value,
                    FiltersResultRouteFactory.Arguments(result.key, result.params),
                ),
            )
        }
    }
}
