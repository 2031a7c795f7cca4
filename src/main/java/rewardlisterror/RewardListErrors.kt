package rewardlisterror

import modelerror.PlatformInfo

typealias ErrorSubcategory = errors.ErrorSubcategory

/** These errors are reported in the "reward_list" context. */
object SourceProvider {
    fun source(builder: PlatformInfo.Builder): PlatformInfo = PlatformInfo("reward_list")
}
