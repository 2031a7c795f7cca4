/*
 * Empty marker interface; implementations need only be Android Parcelable.
 */
package com.teldevo.feature.contactform;

import android.os.Parcelable;

public interface ContactFormItem extends Parcelable {

}
