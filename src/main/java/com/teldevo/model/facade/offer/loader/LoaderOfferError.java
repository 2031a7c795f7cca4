/*
 * Final ModelError subtype whose only constructor passes null for all four base arguments.
 */
package com.teldevo.model.facade.offer.loader;

import com.teldevo.model.error.ModelError;

public final class LoaderOfferError extends ModelError {

    protected LoaderOfferError() { super(null, null, null, null); }

}
