/*
 * Writes a text-and-image story element into an Android Parcel and rebuilds it through
 * TextImageCreator, which reads fields in exactly the order the writer emits them. Required
 * strings come first, then three nullable strings and a 0/1 presence flag ahead of each optional
 * button and image. After these come the media position and display mode in their own parcel
 * format, and finally the position and the item count.
 */
package com.teldevo.model.search.story.element

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.story.StoryCtaButton
import com.teldevo.model.search.story.StoryImage
import com.teldevo.model.search.story.StoryMediaDisplayMode
import com.teldevo.model.search.story.StoryMediaPosition
import registry.ModelRegistry

data class StoryTextImageElement(
    private val storyId: String,
    private val storyElementType: String,
    private val version: String,
    private val trackingId: String,
    private val title: String?,
    private val subTitle: String?,
    private val description: String?,
    private val ctaButton: StoryCtaButton?,
    private val image: StoryImage?,
    private val mediaPosition: StoryMediaPosition,
    private val mediaDisplayMode: StoryMediaDisplayMode,
    private val position: Int,
    private val itemCount: Int,
) : StoryElement() {

    /**
     * Called for every construction, so each object that TextImageCreator rebuilds is registered
     * as well.
     */
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storyId)
        out.writeString(storyElementType)
        out.writeString(version)
        out.writeString(trackingId)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(description)
        // Flag 0 means no button data follows, while flag 1 is followed by the button's fields,
        // and the reader skips decoding whenever it reads 0.
        if (ctaButton == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ctaButton.writeToParcel(out, flags)
        }
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        // Both values delegate to their own writeToParcel, so the reader must call the matching
        // CREATORs at this same point.
        mediaPosition.writeToParcel(out, flags)
        mediaDisplayMode.writeToParcel(out, flags)
        out.writeInt(position)
        out.writeInt(itemCount)
    }

    companion object {
        @JvmField
        val CREATOR = TextImageCreator()
    }
}

class TextImageCreator : Parcelable.Creator<StoryTextImageElement> {
    override fun createFromParcel(parcel: Parcel): StoryTextImageElement {
        // Reading order mirrors writeToParcel line for line, and the four casts throw if a
        // required string arrives as null.
        return StoryTextImageElement(
            storyId = parcel.readString() as String,
            storyElementType = parcel.readString() as String,
            version = parcel.readString() as String,
            trackingId = parcel.readString() as String,
            title = parcel.readString(),
            subTitle = parcel.readString(),
            description = parcel.readString(),
            ctaButton = if (parcel.readInt() == 0) null else StoryCtaButton.CREATOR.createFromParcel(parcel),
            image = if (parcel.readInt() == 0) null else StoryImage.CREATOR.createFromParcel(parcel),
            mediaPosition = StoryMediaPosition.CREATOR.createFromParcel(parcel),
            mediaDisplayMode = StoryMediaDisplayMode.CREATOR.createFromParcel(parcel),
            position = parcel.readInt(),
            itemCount = parcel.readInt(),
        )
    }

    override fun newArray(size: Int): Array<StoryTextImageElement?> {
        return arrayOfNulls(size)
    }
}
