package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Tells a screen when to (re)load: once right away and again on the main thread each time a
 * network becomes available, so a load that failed offline runs again after reconnecting. The
 * screen's view model closes it when cleared, which ends its callbacks.
 */
class NetworkStateListener(context: Context) : AutoCloseable {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val callbacks = mutableListOf<ConnectivityManager.NetworkCallback>()

    fun observeNetworkState(onNetworkState: () -> Unit) {
        onNetworkState()
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // Registering reports the network the screen started on, if any: that one was loaded for.
            private var startNetworkPending = connectivityManager.activeNetwork != null

            override fun onAvailable(network: Network) {
                if (startNetworkPending) startNetworkPending = false else mainHandler.post(onNetworkState)
            }
        }.also { callbacks += it })
    }

    fun observe(onNetworkState: () -> Unit) = observeNetworkState(onNetworkState)

    override fun close() {
        callbacks.forEach { connectivityManager?.unregisterNetworkCallback(it) }
        callbacks.clear()
    }
}
