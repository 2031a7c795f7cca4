package destination

import androidx.fragment.app.FragmentActivity
import route.Route

/** A route that a factory creates for a place reached by navigation. */
typealias Destination = Route

/** A destination that is another activity, started from the current one. */
abstract class ActivityDestination : Destination {
    abstract fun launch(activity: FragmentActivity)

    override fun open(activity: FragmentActivity) = launch(activity)
}
