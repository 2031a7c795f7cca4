package mapnavigation

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.feature.map.screen.MapFragment
import com.teldevo.shared.navigation.factory.OpenMapRouteFactory
import com.teldevo.shared.navigation.factory.ResultMapRouteFactory
import com.teldevo.shared.navigation.route.result.ResultKeyContract
import fragmentholder.FragmentHolderActivityIntentFactory
import fragmentholder.FragmentHolderRoute
import routing.readArgs

/** The search map screen of a search session, shown in the fragment holder. */
class MapRoute(private val arguments: OpenMapRouteFactory.Arguments) : FragmentHolderRoute() {
    override fun holder() = FragmentHolderActivityIntentFactory()

    override fun fragment() = MapFragment::class

    override fun routeArgs(): Parcelable = arguments

    companion object {
        fun argumentsFrom(savedStateHandle: SavedStateHandle): OpenMapRouteFactory.Arguments = readArgs(savedStateHandle)
    }
}

/** Opens the map of the search session its arguments name. */
object MapRouteFactory : OpenMapRouteFactory {
    override fun create(args: Parcelable) = MapRoute(args as OpenMapRouteFactory.Arguments)
}

/** Hands the offer visible on the map back to the search results listening under the arguments' key. */
class ResultMapRoute(override val args: ResultMapRouteFactory.Arguments) : ResultKeyContract() {
    override val resultKey: ResultKeyContract.ResultKey get() = args.resultKey
}
