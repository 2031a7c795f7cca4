/*
 * Defines a set of search parameters grouped by descriptor that can be passed through Android
 * parcels, with a default null-returning lookup built on getParametersFor.
 */
package com.teldevo.model.search.parameter

import android.os.Parcelable

interface SearchParameters : Parcelable {

    fun getParametersFor(descriptor: SearchParameterDescriptor): List<SearchParameter>

    fun getAllParameters(): List<SearchParameter>

    fun isEmpty(): Boolean

    // Same as getParametersFor, but null instead of an empty list
    fun getParametersOrNull(descriptor: SearchParameterDescriptor): List<SearchParameter>? {
        return getParametersFor(descriptor).takeIf { it.isNotEmpty() }
    }

    companion object {
        /**
         * Always the EmptySearchParameters singleton, so callers share one instance for an empty
         * set.
         */
        val empty: SearchParameters = EmptySearchParameters
    }
}
