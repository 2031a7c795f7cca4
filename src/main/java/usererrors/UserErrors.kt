package usererrors

import errors.ErrorSubcategory
import modelerror.PlatformInfo

typealias UserSubcategory = ErrorSubcategory

/** These errors are reported in the "user" context. */
object UserCategoryFactory {
    fun create(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("user")
}
