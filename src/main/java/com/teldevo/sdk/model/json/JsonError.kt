/*
 * JSON error whose message is built from a required path plus an optional segment and suffix.
 */
package com.teldevo.sdk.model.json

import modelerror.PlatformInfo
import com.teldevo.sdk.model.error.ModelError
import jsonerror.JsonErrorCode
import jsonerror.SourceProvider

class JsonError  constructor(
    subcategory: JsonErrorCode,
    path: String,
    segment: String?,
    suffix: String?,
    cause: Throwable? = null
) : ModelError(
    SourceProvider.source(PlatformInfo.platform),
    subcategory, "$path" + (segment?.let { "/${segment}" } ?: "") + (suffix?.let { ":${suffix}" } ?: ""),
    cause
)
