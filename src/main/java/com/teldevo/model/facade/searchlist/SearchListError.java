/*
 * Final ModelError subtype with no state; its constructor passes null for all four base arguments.
 */
package com.teldevo.model.facade.searchlist;

import com.teldevo.model.error.ModelError;

public final class SearchListError extends ModelError {

    protected SearchListError() {
        super(null, null, null, null);
    }

}
