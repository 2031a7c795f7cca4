package fortuneerror

import modelerror.PlatformInfo

/** What went wrong in the fortune feature. */
typealias ErrorSubcategory = errors.ErrorSubcategory

/** Fortune errors are reported in the "fortune" context. */
object PathMatcher {
    fun source(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("fortune")
}
