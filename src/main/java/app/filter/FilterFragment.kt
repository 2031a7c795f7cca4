/*
 * Navigation destination for the filter screen, with its state built from the navigation args at
 * construction. The companion lets a calling fragment register a callback for results delivered
 * under a result key.
 */
package app.filter

import androidx.fragment.app.Fragment
import destination.DestinationResults
import destination.FragmentDestination
import navigation.NavigationContract

class FilterFragment(override val args: NavigationContract.Args) : FragmentDestination() {
    override val state: FragmentDestination.State

    init {
        state = args.toState()
    }

    companion object FilterFragmentCompanion {

        fun show(
            fragment: Fragment,
            resultKey: NavigationContract.ResultKey,
            callback: (Any?) -> Unit,
        ) {
            DestinationResults.listen(this, fragment, resultKey, callback)
        }
    }
}
