package jsonerror

import modelerror.PlatformInfo

/** The context of JSON reading errors. */
object SourceProvider {
    fun source(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("json")
}
