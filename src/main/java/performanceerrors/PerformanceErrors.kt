package performanceerrors

import errors.ErrorSubcategory
import modelerror.PlatformInfo

typealias PerformanceSubCategory = ErrorSubcategory

/** These errors are reported in the "performance" context. */
object PerformanceCategoryFactory {
    fun create(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("performance")
}
