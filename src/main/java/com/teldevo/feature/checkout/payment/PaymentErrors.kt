package com.teldevo.feature.checkout.payment

import com.teldevo.shared.common.errors.exceptions.CategorizedException

/** Reports the error built so far. */
internal fun CategorizedException.CategorizedExceptionBuilder.send() = report()
