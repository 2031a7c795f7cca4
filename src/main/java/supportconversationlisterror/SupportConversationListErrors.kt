package supportconversationlisterror

import modelerror.PlatformInfo

typealias ErrorSubcategory = errors.ErrorSubcategory

/** These errors are reported in the "support_conversation_list" context. */
object SourceProvider {
    fun source(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("support_conversation_list")
}
