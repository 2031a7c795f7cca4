/*
 * Immutable support entry holding a type, a title, an optional description and a position that can
 * travel between Android components as a Parcelable. The parcel constructor reads fields in the
 * exact order that writeToParcel writes them: type, description, position, title.
 */
package com.teldevo.ui.screens.customersupport;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerSupportItem implements Parcelable {

    private final int type;
    private final String title;
    private final String description;
    private final int position;

    /**
     * The short form leaves description null and position 0.
     */
    public CustomerSupportItem(int type, String title) {
        this.type = type;
        this.title = title;
        this.description = null;
        this.position = 0;
    }

    public CustomerSupportItem(int type, String title, String description, int position) {
        this.type = type;
        this.description = description;
        this.position = position;
        this.title = title;
    }

    /**
     * The read order must mirror writeToParcel. Reordering only one side would put the description
     * into title and misread the ints.
     */
    protected CustomerSupportItem(Parcel in) {
        type = in.readInt();
        description = in.readString();
        position = in.readInt();
        title = in.readString();
    }

    public static final Creator<CustomerSupportItem> CREATOR = new Creator<CustomerSupportItem>() {
        @Override
        public CustomerSupportItem createFromParcel(Parcel in) {
            return new CustomerSupportItem(in);
        }

        @Override
        public CustomerSupportItem[] newArray(int size) {
            return new CustomerSupportItem[size];
        }
    };

    public int getPosition() {
        return this.position;
    }

    public int getType() {
        return this.type;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns 0 because the item holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(description);
        dest.writeInt(position);
        dest.writeString(title);
    }
}
