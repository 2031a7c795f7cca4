package searchlisterror

import modelerror.PlatformInfo

typealias ErrorSubcategory = errors.ErrorSubcategory

/** These errors are reported in the "search_list" context. */
object SourceProvider {
    fun source(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("search_list")
}
