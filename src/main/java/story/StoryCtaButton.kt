/*
 * Parcelable call-to-action button for a story, with the JSON string values for its type and size.
 */
package story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.UrlString

@Parcelize
data class StoryCtaButton(
    val label: String?,
    val url: UrlString?,
    val type: ButtonType,
    val size: ButtonSize,
) : Parcelable {

    /**
     * Both nested enums keep their JSON strings in value, which the parser matches exactly.
     */
    @Parcelize
    enum class ButtonType(val value: String) : Parcelable {
        WITHOUT_BUTTON("without_button"),
        READ_MORE_BUTTON("read_more_button")
    }

    @Parcelize
    enum class ButtonSize(val value: String) : Parcelable {
        SMALL("small"),
        LARGE("large")
    }
}
