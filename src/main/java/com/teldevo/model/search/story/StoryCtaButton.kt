/*
 * Models a story call-to-action button with an optional label and link, a type and a size, and
 * writes it to a Parcel. The two nested enums are Parcelable themselves, so writeToParcel
 * delegates to them. CREATOR reads the fields back in the same order: label, url flag and url,
 * type, size.
 */
package com.teldevo.model.search.story

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class StoryCtaButton(
    val label: String?,
    val url: UrlString?,
    val type: StoryCtaButton.ButtonType,
    val size: StoryCtaButton.ButtonSize
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        // A 0 flag means there is no url. Otherwise UrlString writes its own fields right after
        // the 1.
        if (url == null) out.writeInt(0) else {
            out.writeInt(1)
            url.writeToParcel(out, flags)
        }
        type.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryCtaButton> = object : Parcelable.Creator<StoryCtaButton> {
            override fun createFromParcel(source: Parcel): StoryCtaButton? {
                return StoryCtaButton(
                    source.readString(),
                    if (source.readInt() == 0) null else UrlString.CREATOR.createFromParcel(source),
                    ButtonType.CREATOR.createFromParcel(source),
                    ButtonSize.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<StoryCtaButton?> = arrayOfNulls(size)
        }
    }

    enum class ButtonType(private val value: String) : Parcelable {
        WITHOUT_BUTTON("without_button"),
        READ_MORE_BUTTON("read_more_button");

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name goes into the parcel, not its value string, so READ_MORE_BUTTON
         * travels as "READ_MORE_BUTTON". Renaming a constant stops parcels written with the old
         * name from being read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonType> = object : Parcelable.Creator<ButtonType> {
                override fun createFromParcel(source: Parcel): ButtonType? {
                    // valueOf throws IllegalArgumentException for a name that matches no constant.
                    return ButtonType.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<ButtonType?> = arrayOfNulls(size)
            }
        }
    }

    enum class ButtonSize(private val value: String) : Parcelable {
        SMALL("small"),
        LARGE("large");

        override fun describeContents(): Int = 0

        /**
         * This uses the same scheme as ButtonType: the name, such as "SMALL", is written, and
         * valueOf restores it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonSize> = object : Parcelable.Creator<ButtonSize> {
                override fun createFromParcel(source: Parcel): ButtonSize? {
                    return ButtonSize.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<ButtonSize?> = arrayOfNulls(size)
            }
        }
    }

}
