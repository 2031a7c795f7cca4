/*
 * Offer-loader error whose category is PathMatcher.source for the current platform and whose
 * subcategory is a SearchDetailsError; message and cause default to null.
 */
package com.teldevo.sdk.model.facade.offer.loader

import modelerror.PlatformInfo
import offerloadererror.PathMatcher
import app.offers.details.SearchDetailsError
import com.teldevo.sdk.model.error.ModelError

class LoaderOfferError  constructor(
    subcategory: SearchDetailsError,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(PathMatcher.source(PlatformInfo.platform), subcategory, message, cause)
