/*
 * Implements ResultRegistrar for fragment result keys by passing fragment, key and callback
 * unchanged to FragmentResultDispatcher.
 */
package app.filter

import androidx.fragment.app.Fragment
import la.ResultRegistrar

class FragmentResultRegistrar : ResultRegistrar<ResultRegistrar.FragmentResultKey> {
    override fun setResultListener(fragment: Fragment, resultKey: ResultRegistrar.FragmentResultKey, callback: (Any?) -> Unit) {
        FragmentResultDispatcher.setFragmentResultListener(fragment, resultKey, callback)
    }
}
