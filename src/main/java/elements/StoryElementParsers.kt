/*
 * Builds story elements from JSON readers. Each public parser reads the shared fields (tracking
 * id, texts, CTA button, image) plus its own, and records the position and item count it was
 * given. The related-stories parsers nest: a collection parses each entry as a related-stories
 * element, and that element parses each card. Each level numbers its children by their index
 * within the array it read.
 */
package elements

import json.JsonReader
import story.ElementPosition
import story.ImageRatio
import story.parseCtaButton
import story.parseElementPosition
import story.parseImageRatio
import story.parseStoryImage
import story.parseStoryLabel
import story.parseStoryPublisher

/**
 * The element parsers: each reads one element of a story's content array at [position] of
 * [itemCount]. A missing required field throws JsonError, which drops the element.
 */
fun JsonReader.parseIntroElement(storyId: String, position: Int, itemCount: Int): StoryIntroElement =
    StoryIntroElement(
        storyId, this["trackingId"].string(), this["title"].stringOrNull(), this["subTitle"].stringOrNull(),
        this["description"].stringOrNull(), this["ctaButton"].parseCtaButton(), this["image"].parseStoryImage(),
        position, itemCount,
    )

/** An absent media position puts the image above the text, in its original ratio. */
fun JsonReader.parseTextImageElement(storyId: String, position: Int, itemCount: Int): StoryTextImageElement =
    StoryTextImageElement(
        storyId, this["trackingId"].string(), this["title"].stringOrNull(), this["subTitle"].stringOrNull(),
        this["description"].stringOrNull(), this["ctaButton"].parseCtaButton(), this["image"].parseStoryImage(),
        this["mediaPosition"].parseElementPosition() ?: ElementPosition.ABOVE,
        this["mediaDisplayMode"].parseImageRatio() ?: ImageRatio.ORIGINAL_RATIO,
        position, itemCount,
    )

/** The related stories in "relatedStories"; the layout defaults to a carousel. */
fun JsonReader.parseRelatedStoriesElement(storyId: String, position: Int, itemCount: Int): StoryRelatedStoriesElement {
    // The card mapper and the item count passed to each card both use this one list, so every card
    // gets its siblings' count; three cards get positions 0, 1 and 2, each with itemCount 3.
    val cards = this["relatedStories"].items()
    // A showOnTop that is null is never passed to asBoolean and reads as false.
    return StoryRelatedStoriesElement(
        storyId, this["trackingId"].string(), this["title"].stringOrNull(), this["subTitle"].stringOrNull(),
        this["description"].stringOrNull(), this["ctaButton"].parseCtaButton(), this["image"].parseStoryImage(),
        this["layout"].stringOrNull() ?: "carousel", this["cardLayout"].stringOrNull(),
        cards.mapIndexed { index, card -> card.parseRelatedStory(index, cards.size) },
        this["showOnTop"].takeUnless { it.isNull() }?.asBoolean() ?: false,
        position, itemCount,
    )
}

/** Each entry of "collection" is a related-stories element of its own. */
fun JsonReader.parseRelatedStoriesCollectionElement(storyId: String, position: Int, itemCount: Int): StoryRelatedStoriesCollectionElement {
    // Entries share the outer storyId but are numbered by their index in "collection", not by the
    // collection's own position.
    val entries = this["collection"].items()
    return StoryRelatedStoriesCollectionElement(
        storyId, this["trackingId"].string(), this["title"].stringOrNull(), this["subTitle"].stringOrNull(),
        this["description"].stringOrNull(), this["ctaButton"].parseCtaButton(), this["image"].parseStoryImage(),
        entries.mapIndexed { index, entry -> entry.parseRelatedStoriesElement(storyId, index, entries.size) },
        position, itemCount,
    )
}

/**
 * Unlike the elements, a card takes its storyId from its own JSON. Missing tags or filters become
 * empty lists, and labels for which parseStoryLabel returns null are dropped.
 */
private fun JsonReader.parseRelatedStory(position: Int, itemCount: Int): RelatedStoryCard =
    RelatedStoryCard(
        this["storyId"].string(), this["trackingId"].string(), this["title"].stringOrNull(), this["subTitle"].stringOrNull(),
        this["description"].stringOrNull(), this["ctaButton"].parseCtaButton(), this["publisher"].parseStoryPublisher(),
        this["image"].parseStoryImage(), this["locationPrice"].stringOrNull(),
        this["tags"].itemsOrNull().orEmpty().mapNotNull { it.parseStoryLabel() }, this["dates"].stringOrNull(),
        this["guests"].stringOrNull(), this["filters"].itemsOrNull().orEmpty().mapNotNull { it.parseStoryLabel() },
        position, itemCount,
    )
