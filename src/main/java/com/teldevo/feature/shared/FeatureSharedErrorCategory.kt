package com.teldevo.feature.shared

import errors.ErrorCategory

/** Error categories of the shared feature code, reported as "feature_shared_<name>". */
enum class FeatureSharedErrorCategory {
    UNKNOWN_ICON;

    fun toErrorCategory(): ErrorCategory = ErrorCategory.of("feature_shared_${name.lowercase()}")
}
