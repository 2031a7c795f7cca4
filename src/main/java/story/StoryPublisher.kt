/*
 * Parcelable publisher details whose fields are all optional; the init check throws
 * IllegalArgumentException when all four are null.
 */
package story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.UrlString

@Parcelize
data class StoryPublisher(
    val name: String?,
    val info: String?,
    val avatar: StoryImage?,
    val url: UrlString?,
) : Parcelable {
    init {
        require(name != null || info != null || avatar != null || url != null)
    }
}
