package elements

import kotlinx.parcelize.Parcelize
import story.ElementPosition
import story.ImageRatio
import story.StoryCtaButton
import story.StoryImage
import story.StoryLabel
import story.StoryPublisher

/** The story elements under the name the parsers use. */
typealias StoryElement = com.teldevo.shared.common.model.StoryElement

/**
 * What every element carries: the story it is part of, its tracking id, its texts, and its place
 * among the story's [itemCount] elements.
 */
interface StoryElementContent {
    val storyId: String
    val trackingId: String
    val title: String?
    val subTitle: String?
    val description: String?
    val ctaButton: StoryCtaButton?
    val image: StoryImage?
    val position: Int
    val itemCount: Int
}

/** The story's opening: its title, texts and image. */
@Parcelize
data class StoryIntroElement(
    override val storyId: String,
    override val trackingId: String,
    override val title: String?,
    override val subTitle: String?,
    override val description: String?,
    override val ctaButton: StoryCtaButton?,
    override val image: StoryImage?,
    override val position: Int,
    override val itemCount: Int,
) : StoryElement(), StoryElementContent

/** A text with an image placed at [mediaPosition] and shown in [mediaDisplayMode]. */
@Parcelize
data class StoryTextImageElement(
    override val storyId: String,
    override val trackingId: String,
    override val title: String?,
    override val subTitle: String?,
    override val description: String?,
    override val ctaButton: StoryCtaButton?,
    override val image: StoryImage?,
    val mediaPosition: ElementPosition,
    val mediaDisplayMode: ImageRatio,
    override val position: Int,
    override val itemCount: Int,
) : StoryElement(), StoryElementContent

/** A story another element links to, as a card. */
@Parcelize
data class RelatedStoryCard(
    val storyId: String,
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
    val itemCount: Int,
) : android.os.Parcelable

/** Related stories shown as cards in [layout] ("carousel", "inline", ...) with [cardLayout]. */
@Parcelize
data class StoryRelatedStoriesElement(
    override val storyId: String,
    override val trackingId: String,
    override val title: String?,
    override val subTitle: String?,
    override val description: String?,
    override val ctaButton: StoryCtaButton?,
    override val image: StoryImage?,
    val layout: String,
    val cardLayout: String?,
    val stories: List<RelatedStoryCard>,
    val showOnTop: Boolean,
    override val position: Int,
    override val itemCount: Int,
) : StoryElement(), StoryElementContent

/** Several related-stories elements under one title. */
@Parcelize
data class StoryRelatedStoriesCollectionElement(
    override val storyId: String,
    override val trackingId: String,
    override val title: String?,
    override val subTitle: String?,
    override val description: String?,
    override val ctaButton: StoryCtaButton?,
    override val image: StoryImage?,
    val collection: List<StoryRelatedStoriesElement>,
    override val position: Int,
    override val itemCount: Int,
) : StoryElement(), StoryElementContent
