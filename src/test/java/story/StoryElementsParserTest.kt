/*
 * Parses a story with five content elements through JsonReader and parseStory. The poll,
 * curated-offers and text-image elements are dropped. Intro and related-stories survive and keep
 * their original indexes, 0 and 4, as their positions, so dropping an element doesn't renumber the
 * others.
 */
package story

import elements.StoryIntroElement
import elements.StoryRelatedStoriesElement
import json.JsonReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoryElementsParserTest {
    /**
     * Each element gets the type "story-element-<type>", version v1 and trackingId "t-<type>",
     * followed by its own fields.
     */
    private fun element(type: String, fields: String) =
        """{"storyElementType":"story-element-$type","version":"v1","trackingId":"t-$type",$fields}"""

    @Test
    fun elementsOfUnknownOrInvalidContentAreDroppedAndTheOthersKeepTheirPlace() {
        val card = """{"storyId":"s2","trackingId":"c","title":"Lakes","tags":[{"label":"family"}]}"""
        val json = """{"storyId":"s1","content":[
            ${element("intro", "\"title\":\"Summer by the sea\"")},
            ${element("poll", "\"title\":\"?\"")},
            ${element("curated-offers", "\"title\":\"Offers\"")},
            ${element("text-image", "\"title\":\"Dunes\",\"mediaPosition\":\"diagonal\"")},
            ${element("related-stories", "\"layout\":\"inline\",\"relatedStories\":[$card,$card]")}]}"""

        // parseStory returns a nullable story; this input must yield one.
        val story = JsonReader.parse(json, "/story").parseStory()!!

        val intro = story.elements[0] as StoryIntroElement
        val related = story.elements[1] as StoryRelatedStoriesElement
        assertEquals(2, story.elements.size)
        // itemCount is 5, the number of elements in the content, counting the three that were
        // dropped.
        assertEquals(listOf("Summer by the sea", 0, 5), listOf(intro.title, intro.position, intro.itemCount))
        assertEquals(listOf(4, "inline", 2), listOf(related.position, related.layout, related.stories.size))
        // The related cards are numbered within their own list, so the second card has position 1.
        assertEquals(listOf(1, "family"), listOf(related.stories[1].position, related.stories[1].tags.single().label))
        // A story with no storyId and empty content parses to null.
        assertNull(JsonReader.parse("""{"content":[]}""", "/story").parseStory())
    }
}
