/*
 * Parcelable story label with required text and an optional icon string.
 */
package story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoryLabel(
    val icon: String?,
    val label: String,
) : Parcelable
