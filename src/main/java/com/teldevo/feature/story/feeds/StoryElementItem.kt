package com.teldevo.feature.story.feeds

import android.os.Parcelable

import com.teldevo.shared.common.model.StoryElement

import kotlinx.parcelize.Parcelize

import lf.StoryListItem
import lf.StoryListItemType

/**
 * A [StoryElement] together with its position, the story it belongs to and its optional parent element.
 */
@Parcelize
data class StoryElementItem(
    private val storyElement: StoryElement,
    val position: Int,
    val storyId: String,
    val parentStoryElement: StoryElement? = null,
) : StoryListItem, Parcelable {

    /**
     * The element stays private in the constructor and is read through this accessor. It still
     * counts in equals and hashCode, and so in id.
     */
    fun element(): StoryElement = storyElement

    override val type: StoryListItemType
        get() = StoryListItemType.storyElement()

    // Derived from the item's contents, so equal items share the same id
    override val id: Long
        get() = hashCode().toLong()
}
