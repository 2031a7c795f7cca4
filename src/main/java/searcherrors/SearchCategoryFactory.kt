package searcherrors

import errors.ErrorCodes
import errors.ErrorSubcategory
import modelerror.PlatformInfo

/** What went wrong in a search, e.g. errors.SearchErrorCode. */
typealias SearchSubCategory = ErrorSubcategory

/** Search errors are reported in the "search" context. */
object SearchCategoryFactory {
    fun create(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo(ErrorCodes.search)
}
