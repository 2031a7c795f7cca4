/*
 * Order error with a CheckoutState subcategory and an optional private OrderErrorDetail, which
 * stays on the instance and is not passed to ModelError.
 */
package com.teldevo.sdk.model.order

import modelerror.PlatformInfo
import com.teldevo.sdk.model.error.ModelError
import ordererror.CheckoutState
import ordererror.OrderErrorDetail
import ordererror.SourceProvider

class OrderError  constructor(
    subcategory: CheckoutState,
    message: String? = null,
    cause: Throwable? = null,
    private val detail: OrderErrorDetail? = null
) : ModelError(SourceProvider.source(PlatformInfo.platform), subcategory, message, cause)
