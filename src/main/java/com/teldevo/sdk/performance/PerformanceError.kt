/*
 * Defines a performance error as an SdkError rather than a ModelError, with its category built by
 * PerformanceCategoryFactory from PlatformInfo. Message and cause have no defaults.
 */
package com.teldevo.sdk.performance

import com.teldevo.sdk.error.SdkError
import performanceerrors.PerformanceCategoryFactory
import performanceerrors.PerformanceSubCategory
import platform.PlatformInfo

public class PerformanceError(
    subCategory: PerformanceSubCategory,
    message: String?,
    cause: Throwable?
) : SdkError(
    PerformanceCategoryFactory.create(PlatformInfo),
    subCategory,
    message,
    cause
)
