package app.session

import io.ktor.client.network.sockets.ConnectTimeoutException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Maps a raw throwable to a [NetworkErrorType].
 */
public object ErrorClassifier {
    /**
     * Classifies [error] into a [NetworkErrorType].
     */
    public fun classify(error: Throwable): NetworkErrorType =
        when (error) {
            is UnknownHostException,
            -> NetworkErrorType.noInternet()
            is ConnectTimeoutException,
            is SocketTimeoutException,
            -> NetworkErrorType.timeout()
            is CancellationException,
            -> NetworkErrorType.cancelled()
            is IOException ->
                NetworkErrorType.network()
            else ->
                NetworkErrorType.other()
        }
}
