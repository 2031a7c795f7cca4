package bc

import com.teldevo.feature.story.api.StoryApi
import com.teldevo.feature.story.api.StoryDataType
import com.teldevo.feature.story.feeds.StoryElementItem
import com.teldevo.shared.common.search.SearchParams
import elements.StoryRelatedStoriesCollectionElement

/** Loads the elements of one story, as the items of its screen. */
class StoryElementsInteractor(private val api: StoryApi, private val storyDataType: StoryDataType) {
    /**
     * The story's elements in their order, for the search [params]; a collection's related-stories
     * elements stand one by one, each with the collection as its parent. No story, no items.
     */
    suspend fun load(params: SearchParams): List<StoryElementItem> {
        val story = api.story(storyDataType.storyId, params) ?: return emptyList()
        return story.elements.flatMapIndexed { index, element ->
            if (element is StoryRelatedStoriesCollectionElement) {
                element.collection.map { StoryElementItem(it, index, story.id, element) }
            } else {
                listOf(StoryElementItem(element, index, story.id))
            }
        }
    }
}

/** Gives the interactor of a story screen's story. */
class StoryElementsInteractorFactory(private val api: StoryApi) {
    fun create(storyDataType: StoryDataType) = StoryElementsInteractor(api, storyDataType)
}
