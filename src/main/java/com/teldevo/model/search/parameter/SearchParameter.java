package com.teldevo.model.search.parameter;

import android.os.Parcelable;

/**
 * Pairs a descriptor with a string value; implementations must be Parcelable.
 */
public interface SearchParameter extends Parcelable {

    SearchParameterDescriptor getDescriptor();

    String getValue();

}
