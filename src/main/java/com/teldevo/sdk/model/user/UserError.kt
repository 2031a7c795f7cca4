/*
 * Defines a user error as a ModelError whose category is always built by UserCategoryFactory from
 * PlatformInfo. The message and cause default to null.
 */
package com.teldevo.sdk.model.user

import com.teldevo.sdk.model.error.ModelError
import platform.PlatformInfo
import usererrors.UserCategoryFactory
import usererrors.UserSubcategory

public class UserError(
    subcategory: UserSubcategory,
    message: kotlin.String? = null,
    cause: kotlin.Throwable? = null
) : ModelError(
    UserCategoryFactory.create(PlatformInfo),
    subcategory,
    message,
    cause
)
