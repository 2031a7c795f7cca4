package com.teldevo.model.search.filter.wellKnown;

import android.os.Parcelable;

/**
 * Marker type; implementations must be Parcelable so elements survive parceling.
 */
public interface FilterDetailsElement extends Parcelable {

}
