/*
 * Flattens a related-stories story element into an Android Parcel and rebuilds it, with every
 * field written and read in one fixed order. writeToParcel writes the strings, then a 0/1 presence
 * flag before each optional object, then the two layout enums by constant name, a count followed
 * by each related story, and three trailing ints. RelatedStoriesCreator reads them back in the
 * same sequence, and the nested enums bring their own creators. A new field must sit at the same
 * position in both writer and reader, or every later read shifts.
 */
package com.teldevo.model.search.story.element

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.story.RelatedStory
import com.teldevo.model.search.story.StoryCtaButton
import com.teldevo.model.search.story.StoryImage
import registry.ModelRegistry

data class StoryRelatedStoriesElement(
    private val storyId: String,
    private val storyElementType: String,
    private val version: String,
    private val trackingId: String,
    private val title: String?,
    private val subTitle: String?,
    private val description: String?,
    private val ctaButton: StoryCtaButton?,
    private val image: StoryImage?,
    private val type: LayoutType,
    private val cardLayout: CardLayoutType,
    private val list: List<RelatedStory>,
    private val showOnTop: Boolean,
    private val position: Int,
    private val itemCount: Int,
) : StoryElement() {

    /**
     * Runs for every instance, including ones rebuilt by RelatedStoriesCreator, so each parcel
     * round trip registers a new object.
     */
    init {
        ModelRegistry.register(this)
    }

    enum class LayoutType(private val value: String) : Parcelable {
        CAROUSEL("carousel"),
        LARGE_CAROUSEL("large_carousel"),
        INLINE("inline"),
        INLINE_BETWEEN_OFFERS("inline_between_offers"),
        TEASER("teaser");

        override fun describeContents(): Int = 0
        /**
         * Writes the constant's name rather than its value string, and LayoutTypeCreator reads it
         * back with valueOf, so renaming a constant stops previously written data from reading
         * back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = LayoutTypeCreator()
        }
    }

    enum class CardLayoutType(private val value: String) : Parcelable {
        SMALL_LANDSCAPE("small_landscape"),
        MEDIUM_LANDSCAPE("medium_landscape"),
        LARGE_LANDSCAPE("large_landscape"),
        PORTRAIT("portrait");

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = CardLayoutTypeCreator()
        }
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
        // A 0 flag marks an absent button and nothing more is written; a 1 is followed by the
        // button's own data, which the reader decodes only when the flag is nonzero.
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
        type.writeToParcel(out, flags)
        cardLayout.writeToParcel(out, flags)
        // The size goes first so the reader knows how many stories follow: three stories write 3,
        // then three story blocks.
        out.writeInt(list.size)
        list.forEach { it.writeToParcel(out, flags) }
        // The boolean travels as an int, 1 for true and 0 for false, and the reader accepts any
        // nonzero value as true.
        out.writeInt(if (showOnTop) 1 else 0)
        out.writeInt(position)
        out.writeInt(itemCount)
    }

    companion object {
        @JvmField
        val CREATOR = RelatedStoriesCreator()
    }
}

class RelatedStoriesCreator : Parcelable.Creator<StoryRelatedStoriesElement> {
    override fun createFromParcel(parcel: Parcel): StoryRelatedStoriesElement {
        // Arguments are evaluated in the order written, which must match writeToParcel exactly,
        // and the casts on the first four strings throw if a null was stored there. A list count
        // of 0 makes the range 1..0 empty, so no stories are read, while a count of 2 reads two.
        return StoryRelatedStoriesElement(
            storyId = parcel.readString() as String,
            storyElementType = parcel.readString() as String,
            version = parcel.readString() as String,
            trackingId = parcel.readString() as String,
            title = parcel.readString(),
            subTitle = parcel.readString(),
            description = parcel.readString(),
            ctaButton = if (parcel.readInt() == 0) null else StoryCtaButton.CREATOR.createFromParcel(parcel),
            image = if (parcel.readInt() == 0) null else StoryImage.CREATOR.createFromParcel(parcel),
            type = StoryRelatedStoriesElement.LayoutType.CREATOR.createFromParcel(parcel),
            cardLayout = StoryRelatedStoriesElement.CardLayoutType.CREATOR.createFromParcel(parcel),
            list = (1..parcel.readInt()).map { RelatedStory.CREATOR.createFromParcel(parcel) },
            showOnTop = parcel.readInt() != 0,
            position = parcel.readInt(),
            itemCount = parcel.readInt(),
        )
    }

    override fun newArray(size: Int): Array<StoryRelatedStoriesElement?> {
        return arrayOfNulls(size)
    }
}

class LayoutTypeCreator : Parcelable.Creator<StoryRelatedStoriesElement.LayoutType> {
    override fun createFromParcel(source: Parcel): StoryRelatedStoriesElement.LayoutType {
        // valueOf throws IllegalArgumentException when the string matches no constant name, for
        // example "inline" instead of "INLINE".
        return StoryRelatedStoriesElement.LayoutType.valueOf(source.readString() as String)
    }

    override fun newArray(size: Int): Array<StoryRelatedStoriesElement.LayoutType?> {
        return arrayOfNulls(size)
    }
}

class CardLayoutTypeCreator : Parcelable.Creator<StoryRelatedStoriesElement.CardLayoutType> {
    override fun createFromParcel(source: Parcel): StoryRelatedStoriesElement.CardLayoutType {
        // Uses the same name-based decoding as LayoutTypeCreator and pairs with
        // CardLayoutType.writeToParcel.
        return StoryRelatedStoriesElement.CardLayoutType.valueOf(source.readString() as String)
    }

    override fun newArray(size: Int): Array<StoryRelatedStoriesElement.CardLayoutType?> {
        return arrayOfNulls(size)
    }
}
