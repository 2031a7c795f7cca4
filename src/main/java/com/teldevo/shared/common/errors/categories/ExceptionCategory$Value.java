/*
 * Immutable pair of category and subcategory strings that can travel through an Android Parcel.
 * CREATOR rebuilds each instance through the Parcel constructor, which reads the two strings back
 * in the same order writeToParcel writes them.
 */
package com.teldevo.shared.common.errors.categories;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ExceptionCategory$Value implements Parcelable {

    public static final Creator<ExceptionCategory$Value> CREATOR = new Creator<ExceptionCategory$Value>() {
        @Override
        public ExceptionCategory$Value createFromParcel(Parcel in) {
            return new ExceptionCategory$Value(in);
        }

        @Override
        public ExceptionCategory$Value[] newArray(int size) {
            return new ExceptionCategory$Value[size];
        }
    };

    public final String category;

    public final String subcategory;

    public ExceptionCategory$Value(@NonNull String category, @NonNull String subcategory) {
        this.category = category;
        this.subcategory = subcategory;
    }

    /**
     * Reads category first, then subcategory; this order must match writeToParcel or the two
     * values arrive swapped.
     */
    protected ExceptionCategory$Value(Parcel in) {
        category = in.readString();
        subcategory = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For category 'network' and subcategory 'timeout' this yields: Error categorization:
        // category = 'network', subcategory = 'timeout'.
        return "Error categorization: category = \'" + category + "\', subcategory = \'" + subcategory + "\'.";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(subcategory);
    }
}
