package offerloadererror

import modelerror.PlatformInfo

/** Offer loading errors are reported in the "offer_loader" context. */
object PathMatcher {
    fun source(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("offer_loader")
}
