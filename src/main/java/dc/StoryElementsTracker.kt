package dc

import com.teldevo.feature.story.feeds.StoryElementItem
import com.teldevo.shared.common.tracking.TrackingScreen
import elements.StoryElementContent
import tracking.Tracker

/**
 * Tracks what the user does with a story's elements: category "story_element", action "view" or
 * "click", the element's tracking id as label and the url it leads to as property.
 */
class StoryElementsTracker(private val tracker: Tracker) {
    fun trackElementClick(screen: TrackingScreen, element: StoryElementItem, url: String) = track(screen, element, url, "click")

    fun trackElementView(screen: TrackingScreen, element: StoryElementItem, url: String) = track(screen, element, url, "view")

    private fun track(screen: TrackingScreen, element: StoryElementItem, url: String, action: String) {
        tracker.forScreen(screen)
            .trackWithProperty("story_element", action, (element.element() as? StoryElementContent)?.trackingId, url)
            .send()
    }
}
