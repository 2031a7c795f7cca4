package ordererror

import errors.ErrorSubcategory
import modelerror.PlatformInfo

/** What went wrong with an order. */
typealias CheckoutState = ErrorSubcategory

/** The server's description of an order error. */
data class OrderErrorDetail(val code: String?, val message: String?)

/** Order errors are reported in the "order" context. */
object SourceProvider {
    fun source(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo(errors.ErrorCodes.ORDER)
}
