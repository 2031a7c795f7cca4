/*
 * Pairs a display label with the integer age it selects, and registers each instance on
 * construction.
 */
package com.teldevo.model.search.filter.wellKnown.children

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class ChildAgeOption(val label: String, val value: Int) : Parcelable {

    init {
        ModelRegistry.register(this)
    }
}
