/*
 * Parcelable ranking note: a description plus an optional UrlString, passed to ParcelableRegistry
 * on every construction.
 */
package com.teldevo.model.search.list

import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import kotlinx.parcelize.Parcelize
import registry.ParcelableRegistry

@Parcelize
data class SearchRanking(
    val description: String,
    val url: UrlString?,
) : Parcelable {

    init {
        ParcelableRegistry.register(this)
    }
}
