package lf

/** An item of a story's list: its kind and an id that stays the same for equal items. */
interface StoryListItem {
    val type: StoryListItemType
    val id: Long
}

/** The kind of a story list item. */
data class StoryListItemType(val name: String) {
    companion object {
        fun storyElement() = StoryListItemType("story_element")
    }
}
