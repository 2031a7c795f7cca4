/*
 * Parcelable story image: a required id plus its link URL.
 */
package story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.UrlString

@Parcelize
data class StoryImage(
    val id: String,
    val link: UrlString,
) : Parcelable
