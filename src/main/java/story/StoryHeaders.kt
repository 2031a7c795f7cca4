package story

import io.ktor.http.Headers

object StoryHeaders {

    // Story element types (type-version) this client is able to parse
    private fun supportedElementTypes(): List<String> = listOf(
        "story-element-intro-v1",
        "story-element-text-image-v1",
        "story-element-related-stories-v1",
        "story-element-related-stories-collection-v1"
    )

    /**
     * Joined with commas and no spaces; keep this list in step with the branches in parseElement.
     */
    fun buildHeaders(): Headers = Headers.build {
        append("If-Match", supportedElementTypes().joinToString(",") { it })
    }
}
