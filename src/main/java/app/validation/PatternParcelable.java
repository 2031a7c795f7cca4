/*
 * Requires Parcelable types to expose a Regex through getPattern.
 */
package app.validation;

import android.os.Parcelable;

import kotlin.text.Regex;

public interface PatternParcelable extends Parcelable {
    Regex getPattern();
}
