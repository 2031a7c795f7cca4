/*
 * Parses a story object into a Story, turning each entry of its content array into a typed
 * element. Each element's key is built from storyElementType and version and sent to the matching
 * element parser. Allow-listed keys are dropped quietly, and any other key raises
 * UNKNOWN_ELEMENT_TYPE. A ModelError inside one element is logged and drops only that element. A
 * JsonError while reading the story's own id or content is logged, and the whole story yields
 * null.
 */
package story

import com.teldevo.sdk.model.error.ModelError
import com.teldevo.sdk.model.json.JsonError
import com.teldevo.sdk.model.search.SearchError
import elements.StoryElement
import elements.parseIntroElement
import elements.parseRelatedStoriesCollectionElement
import elements.parseRelatedStoriesElement
import elements.parseTextImageElement
import errors.SearchErrorCode
import json.JsonReader
import logging.Logger
import logging.log
import logs.LogLevel

// Element types that are skipped silently instead of being reported as unknown
private val unknownAllowedTypes = listOf(
    "story-element-curated-offers-v1"
)

fun JsonReader.parseStory(): Story? {
    if (isNull()) return null
    try {
        val storyId = this["storyId"].string()
        val elementsContainer = this["content"].array()
        val container = elementsContainer.version()
        // Indexes come from the raw array before filterNotNull, so if element 1 is dropped the
        // next element still gets index 2.
        val elements = elementsContainer.elements()
            .mapIndexed { index, element ->
                parseElement(element, storyId, index, container)
            }
            .filterNotNull()

        return Story(storyId, elements)
    } catch (e: JsonError) {
        Logger.log(LogLevel.ERROR, e)
    }
    return null
}

private fun parseElement(element: JsonReader, storyId: String, elementIndex: Int, container: Int): StoryElement? {
    try {
        // For example, storyElementType "story-element-intro" with version "v1" gives
        // "story-element-intro-v1".
        val type = element["storyElementType"].string() + "-" + element["version"].string()
        return when {
            type == "story-element-intro-v1" -> {
                element.parseIntroElement(storyId, elementIndex, container)
            }
            type == "story-element-text-image-v1" -> {
                element.parseTextImageElement(storyId, elementIndex, container)
            }
            type == "story-element-related-stories-v1" -> {
                element.parseRelatedStoriesElement(storyId, elementIndex, container)
            }
            type == "story-element-related-stories-collection-v1" -> {
                element.parseRelatedStoriesCollectionElement(storyId, elementIndex, container)
            }
            unknownAllowedTypes.contains(type) -> {
                null
            }
            else -> throw SearchError(SearchErrorCode.UNKNOWN_ELEMENT_TYPE, type)
        }
    } catch (e: ModelError) {
        // The type may itself be unreadable; report the failure without it then
        val type = try {
            // Catching Throwable here keeps a second read failure from hiding the original error
            // e.
            element["storyElementType"].string() + "-" + element["version"].string()
        } catch (t: Throwable) {
            null
        }
        Logger.log(LogLevel.ERROR, SearchError(SearchErrorCode.UNKNOWN_ELEMENT_TYPE, type, e))
        return null
    }
}
