package yj

import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.navigation.factory.OpenLocationsRouteFactory
import com.teldevo.shared.navigation.factory.ReturnLocationResultRouteFactory
import com.teldevo.shared.navigation.route.result.ResultKeyContract
import routing.readArgs

/** Reads the location picker's route arguments from its saved state. */
object LocationsArguments {
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OpenLocationsRouteFactory.Arguments = readArgs(savedStateHandle)
}

/** Hands the picked location back to the screen listening under the result key. */
class ReturnLocationResultEvent(override val args: ReturnLocationResultRouteFactory.Args) : ResultKeyContract() {
    override val resultKey: ResultKeyContract.ResultKey get() = args.resultKey
}
