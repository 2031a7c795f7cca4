/*
 * Error type that passes null for every ModelError constructor argument.
 */
package com.teldevo.sdk.model.facade.filterlistv2

import com.teldevo.sdk.model.error.ModelError

class FilterListErrorV2 protected constructor(
    ) : ModelError(null, null, null, null) {
    }
