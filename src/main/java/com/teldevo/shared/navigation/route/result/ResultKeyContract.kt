package com.teldevo.shared.navigation.route.result

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import route.Route

/**
 * A route that hands its args back, as a result, to the screen listening under its result key.
 * Opening it delivers the result; closing the screen that sent it is up to that screen.
 */
abstract class ResultKeyContract : Route {

    /** The channel of a result: listeners under another key never receive it. */
    interface ResultKey {
        val value: String
    }

    abstract val resultKey: ResultKey
    abstract val args: Parcelable

    override fun open(activity: FragmentActivity) {
        listeners[resultKey.value]?.invoke(args)
    }

    internal companion object {
        /** One listener a key, the screen that registered last; it is dropped when that screen is destroyed. */
        val listeners = mutableMapOf<String, (Any) -> Unit>()
    }
}

/** Calls callback with each result sent under resultKey while owner (a fragment or an activity) lives. */
@Suppress("UNCHECKED_CAST")
fun <T> registerForResult(
    route: Any,
    owner: LifecycleOwner,
    resultKey: ResultKeyContract.ResultKey,
    callback: (T) -> Unit,
) {
    val listener: (Any) -> Unit = { callback(it as T) }
    ResultKeyContract.listeners[resultKey.value] = listener
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            ResultKeyContract.listeners.remove(resultKey.value, listener)
        }
    })
}

/** Listens for the results sent under a key, for the screens that opened a picker. */
object CalendarResultLauncher {
    fun <T> listen(route: Any, fragment: Fragment, resultKey: ResultKeyContract.ResultKey, callback: (T) -> Unit) =
        registerForResult(route, fragment, resultKey, callback)
}
