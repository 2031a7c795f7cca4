package deeplink

import com.teldevo.shared.common.model.DeepLinkData

/** Turns a link from a message into the data the deep-link router opens, marked with where it came from. */
class DeepLinkDataResolver {
    fun resolve(uri: String, referrer: String): DeepLinkData = DeepLinkData(uri, referrer)
}
