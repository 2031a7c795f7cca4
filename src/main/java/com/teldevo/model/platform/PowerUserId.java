/*
 * Parcelable contract that exposes its identity as a single string from getValue.
 */
package com.teldevo.model.platform;

import android.os.Parcelable;

public interface PowerUserId extends Parcelable {

    String getValue();

}
