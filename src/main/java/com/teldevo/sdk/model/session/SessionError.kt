/*
 * Defines a session ModelError that also carries a nullable error code and details. Its category
 * always comes from SessionCategoryFactory with PlatformInfo, and every constructor argument is
 * required.
 */
package com.teldevo.sdk.model.session

import com.teldevo.sdk.model.error.ModelError
import platform.PlatformInfo
import sessiondata.SessionErrorDetails
import sessionerrors.SessionCategoryFactory
import sessionerrors.SessionSubCategories

public class SessionError(
    subcategory: SessionSubCategories,
    public val errorCode: kotlin.Int?,
    public val details: SessionErrorDetails?,
    message: kotlin.String?,
    cause: kotlin.Throwable?
) : ModelError(
    SessionCategoryFactory.create(PlatformInfo),
    subcategory,
    message,
    cause
)
