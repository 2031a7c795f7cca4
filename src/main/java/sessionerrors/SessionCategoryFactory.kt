package sessionerrors

import modelerror.PlatformInfo

typealias SessionSubCategories = errors.ErrorSubcategory

/** The context of session errors. */
object SessionCategoryFactory {
    fun create(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("session")
}
