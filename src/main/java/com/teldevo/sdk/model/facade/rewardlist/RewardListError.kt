/*
 * Reward-list error whose category comes from SourceProvider.source on the current platform;
 * message and cause default to null when omitted.
 */
package com.teldevo.sdk.model.facade.rewardlist

import modelerror.PlatformInfo
import rewardlisterror.ErrorSubcategory
import rewardlisterror.SourceProvider
import com.teldevo.sdk.model.error.ModelError

class RewardListError  constructor(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(SourceProvider.source(PlatformInfo.platform), subcategory, message, cause)
