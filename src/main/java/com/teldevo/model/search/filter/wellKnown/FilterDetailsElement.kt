package com.teldevo.model.search.filter.wellKnown

import android.os.Parcelable

/**
 * One section of the filter panel, named and marked active or not; implementations must be
 * Parcelable so elements survive parceling.
 */
interface FilterDetailsElement : Parcelable {

    val name: String

    val isActive: Boolean

}
