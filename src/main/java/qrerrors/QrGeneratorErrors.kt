package qrerrors

import errors.ErrorSubcategory
import modelerror.PlatformInfo

typealias QrGeneratorSubCategory = ErrorSubcategory

/** These errors are reported in the "qr_generator" context. */
object QrGeneratorCategoryFactory {
    fun create(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("qr_generator")
}
