/*
 * A RuntimeException tagged with a subcategory. Its message is an uppercased "[CATEGORY, KEY] - "
 * prefix followed by the given message, or the cause's message when none is given.
 */
package com.teldevo.shared.common.errors

import errorcategory.HtgErrorSubCategory

public class HtgError(
    public val subcategory: HtgErrorSubCategory,
    cause: Throwable,
    message: String? = null,
) : RuntimeException(
    /* message = */
    "[${subcategory.category.value}, ${subcategory.key}] - ".uppercase() +
            (message ?: cause.message),
    /* cause = */
    cause
)
