/*
 * A Parcelable search parameter pairs a descriptor with an optional string value.
 */
package com.teldevo.model.search.parameter

import android.os.Parcelable

interface SearchParameter : Parcelable {

    val descriptor: SearchParameterDescriptor

    val value: String?

}
