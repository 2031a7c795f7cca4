package app.session

import app.hashing.Encoders
import app.hashing.Hashers
import bf.O_2

/** The request id header: a digest of the user agent and the full request URL. */
class RequestIdentityHeader(userAgent: String, url: O_2) {
    val value: String = Encoders.encode(Hashers.hash("$userAgent $url"))
}
