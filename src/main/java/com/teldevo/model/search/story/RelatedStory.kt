/*
 * Describes a related story, with its ids, text, optional button, publisher and image, two label
 * lists and its position, and flattens it into a Parcel. writeToParcel and CREATOR share one fixed
 * layout: strings in declaration order, a 0/1 presence flag before each nullable nested object,
 * and a size prefix before each label list. Any field that is added or moved must change on both
 * sides together, or every later read lands on the wrong bytes.
 */
package com.teldevo.model.search.story

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry
import kotlinx.parcelize.parcelableCreator
import story.StoryPublisher

data class RelatedStory(
    val storyId: String,
    val id: String,
    val trackingId: String,
    val title: String?,
    val subTitle: String?,
    val description: String?,
    val ctaButton: StoryCtaButton?,
    val publisher: StoryPublisher?,
    val image: StoryImage?,
    val locationPrice: String?,
    val tags: List<StoryLabel>,
    val dates: String?,
    val guests: String?,
    val filters: List<StoryLabel>,
    val position: Int,
    val itemCount: Int
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storyId)
        out.writeString(id)
        out.writeString(trackingId)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(description)
        // A nested object writes itself into the same parcel right after the flag. On read, a 0
        // flag skips the creator and yields null.
        if (ctaButton == null) out.writeInt(0) else {
            out.writeInt(1)
            ctaButton.writeToParcel(out, flags)
        }
        if (publisher == null) out.writeInt(0) else {
            out.writeInt(1)
            publisher.writeToParcel(out, flags)
        }
        if (image == null) out.writeInt(0) else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        out.writeString(locationPrice)
        // A list is written as its count followed by each label's own fields, so two tags give 2,
        // then the icon and label strings for each tag.
        out.writeInt(tags.size)
        tags.forEach { it.writeToParcel(out, flags) }
        out.writeString(dates)
        out.writeString(guests)
        out.writeInt(filters.size)
        filters.forEach { it.writeToParcel(out, flags) }
        out.writeInt(position)
        out.writeInt(itemCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedStory> = object : Parcelable.Creator<RelatedStory> {
            override fun createFromParcel(source: Parcel): RelatedStory? {
                return RelatedStory(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else StoryCtaButton.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else parcelableCreator<StoryPublisher>().createFromParcel(source),
                    if (source.readInt() == 0) null else StoryImage.CREATOR.createFromParcel(source),
                    source.readString(),
                    mutableListOf<StoryLabel>().apply {
                        // The count read here sets how many labels are rebuilt, and a count of
                        // zero yields an empty list.
                        repeat(source.readInt()) {
                            add(StoryLabel.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readString(),
                    source.readString(),
                    mutableListOf<StoryLabel>().apply {
                        repeat(source.readInt()) {
                            add(StoryLabel.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<RelatedStory?> = arrayOfNulls(size)
        }
    }
}
